/*
 * Loads the birthdays page in the web view set up by WebFragment and supplies the page script from
 * the bundled script.js asset. The page reports counts through the count() bridge method, which
 * forwards them to countListener while the fragment is attached. A main-thread coroutine scope
 * bound to this fragment's job lasts as long as the fragment, and onDestroy() cancels that job
 * after the base class has destroyed the web view.
 */
package com.zalteno.fbbirthdayfetcher.ui.backgroundFragments;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import callbacks.CallbackFactory;
import callbacks.FragmentListenerFactory;

import com.zalteno.fbbirthdayfetcher.App;

import i5.x_2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

import web.BirthdayCallbackImpl;

public final class BirthdayFetchingFragment extends WebFragment {
    public final CompletableJob job;
    public final CoroutineScope scope;
    public Function2 birthdayListener;
    /**
     * Shadows WebFragment's pageLimit; because getPageLimit() and setPageLimit() are overridden to
     * use this field, the limit for this fragment starts at 1 instead of Integer.MAX_VALUE.
     */
    public int pageLimit;
    public Function1 countListener;

    public BirthdayFetchingFragment() {
        CompletableJob newJob = x_2.b();
        this.job = newJob;
        MainCoroutineDispatcher mainDispatcher = Dispatchers.getMain();
        // The scope's context includes this fragment's own job, so cancelling it in onDestroy()
        // stops every coroutine started from the scope.
        this.scope = CoroutineScopeKt.CoroutineScope(mainDispatcher.plus(newJob));
        this.birthdayListener = new BirthdayCallbackImpl(0);
        this.pageLimit = 1;
        this.countListener = new CallbackFactory(3);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancelled only after super.onDestroy() has already destroyed the web view.
        this.job.cancel(null);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Assigned after super.onViewCreated() has already issued loadUrl(), replacing the default
        // listener set in the WebFragment constructor.
        this.htmlListener = new FragmentListenerFactory(3, this);
    }

    @Override
    public final int getPageLimit() {
        return this.pageLimit;
    }

    // Reads the page script bundled in the app's assets.
    @Override
    public final String getScript() {
        try {
            // The asset is read as UTF-8 through a buffer of 8192 characters; any failure, such as
            // a missing asset, is rethrown unchecked through sneakyThrow.
            InputStream open = App.getContext().getAssets().open("script.js");
            Charset charset = Charsets.UTF_8;
            InputStreamReader reader = new InputStreamReader(open, charset);
            return TextStreamsKt.readText(new BufferedReader(reader, 8192));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String getUrl() {
        return "https://m.facebook.com/events/birthdays/";
    }

    @Override
    public final void setPageLimit(int pageLimit) {
        this.pageLimit = pageLimit;
    }

    @JavascriptInterface
    @Keep
    public final void count(int count) {
        // Page JavaScript can call in after the fragment is gone; the isAdded() check drops late
        // calls.
        if (this.isAdded()) {
            this.countListener.invoke(Integer.valueOf(count));
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
