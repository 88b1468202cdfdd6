/*
 * Hosts a WebView that loads the subclass's URL, runs the subclass's script after each finished
 * page, and receives results through methods that page JavaScript calls on this object, exposed as
 * "android". PageLoadClient and ProgressClient read the public callback fields and the lazily
 * built debouncer to signal start, load and completion. count, fetchHtml and loginButtonClicked
 * forward script results to their callbacks. Callers replace the callback fields to react; each
 * starts as a shared logging or no-op object. onViewCreated must run before the clients fire,
 * since they reach webView through this fragment.
 */
package app.birthday.fetch;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.date.Debouncer;
import app.date.DebouncerProvider;

import logging.Logger;

import com.zalteno.fbbirthdayfetcher.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;


@SuppressWarnings("KotlinInternalInJava")
public abstract class BaseWebFragment extends Fragment {

    /**
     * Built on the first getValue, which the page clients call after each load. The callback reads
     * onPageCompleted when it runs, so a replacement assigned later is the one invoked.
     */
    public final Lazy<Debouncer> debouncer =
            LazyKt.lazy(new DebouncerProvider(1000, () -> {
                this.onPageCompleted.invoke();
                return Unit.INSTANCE;
            }));

    public WebView webView;

    public Function0<Unit> onPageLoaded = PageLoadedLogger.INSTANCE;

    public Function0<Unit> onPageCompleted = PageCompletedLogger.INSTANCE;

    public Function0<Unit> onPageStarted = PageStartedLogger.INSTANCE;

    /**
     * Receives the page HTML that the injected script passes to fetchHtml; FacebookProfileFragment
     * assigns its parser here in onViewCreated.
     */
    public Function1<? super String, Unit> onHtmlFetched = NoOpHtmlCallback.INSTANCE;

    public Function1<? super Integer, ?> onCountFetched = NoOpCountCallback.INSTANCE;

    public Function0<Unit> onLoginClicked = NoOpLoginCallback.INSTANCE;

    public abstract String getUrl();

    /**
     * JavaScript source, without the javascript: prefix, that PageLoadClient runs in the page
     * after each finished load.
     */
    public abstract String getScript();


    @Override
    public void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }


    @NonNull
    @Override
    public final View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                                   @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web, container, false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings({"JavascriptInterface", "JSObjectNullable"})
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        webView = view.findViewById(R.id.webView);
        final WebSettings settings = webView.getSettings();
        // Scripts must run for the injected getScript code and for the bridge calls back into this
        // fragment.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        // Reports a desktop Linux browser user agent instead of the WebView default.
        settings.setUserAgentString("" +
                "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) " +
                "Chrome/78.0.3904.108 Safari/537.36");
        settings.setLoadWithOverviewMode(true);
        // Skips the cache, so each load fetches the page from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Exposes this fragment to page scripts as window.android; only the methods annotated
        // @JavascriptInterface can be called from there.
        webView.addJavascriptInterface(this, "android");
        webView.setWebViewClient(new PageLoadClient(this));
        webView.setWebChromeClient(new ProgressClient(this));
        // Loading starts last, after both clients are attached, so the first page events reach
        // them.
        webView.loadUrl(getUrl());
    }

    @JavascriptInterface
    public final void count(final int num) {
        // Bridge calls arrive on a WebView bridge thread rather than the main thread; the isAdded
        // check drops results that come after the fragment was detached.
        if (isAdded()) onCountFetched.invoke(num);
    }

    @JavascriptInterface
    public final void fetchHtml(@NonNull final String html) {
        if (isAdded()) {
            Logger.debug("WebFragment", "fetchHtml : " + html);
            onHtmlFetched.invoke(html);
        }
    }

    @JavascriptInterface
    public final void loginButtonClicked() {
        // Unlike count and fetchHtml, this forwards without an isAdded check.
        onLoginClicked.invoke();
    }

}
