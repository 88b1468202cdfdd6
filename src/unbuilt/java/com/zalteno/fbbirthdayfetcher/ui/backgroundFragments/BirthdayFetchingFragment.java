package com.zalteno.fbbirthdayfetcher.ui.backgroundFragments;

import J0.G_2;

import X2.b_2;

import X4.l_2;
import X4.p_2;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import callbacks.CallbackFactory;
import callbacks.FragmentListenerFactory;

import com.zalteno.fbbirthdayfetcher.App;

import g5.a_2;

import i5.D_2;
import i5.W_2;
import i5.x_2;

import j5.c_2;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import n5.e_2;
import n5.o_2;

import p5.d_2;

import web.BirthdayCallbackImpl;

/**
 * Hosts a hidden web page that loads the birthdays page, runs the bundled asset script in it, and
 * reports counts back through the "android" bridge.
 */
public final class BirthdayFetchingFragment extends WebFragment {
    public final W_2 job;
    public final e_2 scope;
    public p_2 birthdayListener;
    public int pageLimit;
    public l_2 countListener;

    public BirthdayFetchingFragment() {
        W_2 newJob = x_2.b();
        this.job = newJob;
        d_2 dispatcher = D_2.a;
        c_2 coroutineContext = o_2.a;
        // The scope's context includes this fragment's own job, so cancelling that job in A()
        // stops every coroutine started from the scope.
        this.scope = x_2.a(G_2.u(coroutineContext, newJob));
        this.birthdayListener = new BirthdayCallbackImpl(0);
        // Overrides the base default of Integer.MAX_VALUE, so only one page is used unless
        // setPageLimit is called.
        this.pageLimit = 1;
        this.countListener = new CallbackFactory(3);
    }

    @Override
    public final void A() {
        super.A();
        // Cancels the scope's job after the web view is destroyed, so no coroutine outlives the
        // fragment.
        this.job.a(null);
    }

    @Override
    public final void J(View view, Bundle bundle) {
        super.J(view, bundle);
        // Replaces the default HTML listener after the base class has set up the web view.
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
            App appVar = App.instance;
            // Any I/O failure, including a missing asset, is rethrown unchecked rather than
            // returning an empty script.
            InputStream open = com.bumptech.glide.c_2.c().getAssets().open("script.js");
            Charset charset = a_2.a;
            InputStreamReader reader = new InputStreamReader(open, charset);
            return b_2.v(new BufferedReader(reader, 8192));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String getUrl() {
        return "https://m.facebook.com/events/birthdays/";
    }

    @Override
    public final void setPageLimit(int i) {
        this.pageLimit = i;
    }

    @JavascriptInterface
    @Keep
    public final void count(int i) {
        // Page JavaScript can call in after the fragment is gone; the r() check drops such late
        // calls.
        if (this.r()) {
            this.countListener.i(Integer.valueOf(i));
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
