/*
 * Base class for fragments that each load one page in a WebView and exchange data with it through
 * JavaScript. Subclasses supply the URL and the page script, and may change the user agent, the
 * injected script and the page limit. onViewCreated() configures the view, exposes this fragment
 * to page scripts as window.android, attaches the view and chrome clients, and starts the load.
 * fetchHtml() passes the page's HTML to htmlListener only while the fragment is attached.
 */
package com.zalteno.fbbirthdayfetcher.ui.backgroundFragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import callbacks.CallbackFactory;
import callbacks.SnapshotListenerFactory;
import callbacks.SyncListenerFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;

import net.Headers;

import utils.Debouncer;
import utils.Logger;

import web.WebFragmentChromeClient;
import web.WebFragmentViewClient;

public abstract class WebFragment extends Fragment {
    public int pageLimit;
    public final Lazy debouncer;
    public Function1 errorListener;
    public final SnapshotListenerFactory clickListener;
    public Function1 htmlListener;
    public Function1 loadListener;
    public WebView webView;

    public WebFragment() {
        // The default sets no effective limit; BirthdayFetchingFragment overrides the accessors so
        // its limit starts at 1.
        this.pageLimit = Integer.MAX_VALUE;
        SyncListenerFactory debounceAction = new SyncListenerFactory(10, this);
        // The Debouncer, set to 1000 ms, is handed to LazyKt.lazy as the initializer, so the
        // debouncer value is computed on first access and then reused.
        this.debouncer = LazyKt.lazy(new Debouncer((long) 1000, debounceAction));
        this.errorListener = new CallbackFactory(5);
        this.clickListener = new SnapshotListenerFactory(5);
        this.loadListener = new CallbackFactory(5);
        this.htmlListener = new CallbackFactory(6);
    }

    public abstract String getScript();

    public int getPageLimit() {
        return this.pageLimit;
    }

    /**
     * Empty by default, which makes injectScript() do nothing unless a subclass overrides this
     * method.
     */
    public String getInjectedScript() {
        return "";
    }

    public abstract String getUrl();

    public String getUserAgent() {
        return "Mozilla/5.0 (iPhone; CPU iPhone OS 13_2 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) CriOS/131.0.0.0 Mobile/15E148 Safari/604.1";
    }

    public void setPageLimit(int pageLimit) {
        this.pageLimit = pageLimit;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return inflater.inflate(2131558468, viewGroup, false);
    }

    @Override
    public void onDestroy() {
        WebView webView = this.webView;
        // webView is set only in onViewCreated(), so this assumes the view was created first.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        View findViewById = view.findViewById(2131362570);
        this.webView = (WebView) findViewById;

        WebSettings settings = this.webView.getSettings();
        // JavaScript must be enabled for page scripts to reach the window.android bridge
        // registered below.
        settings.setJavaScriptEnabled(true);

        WebView webView = this.webView;
        webView.getSettings().setDomStorageEnabled(true);
        WebView webView2 = this.webView;
        webView2.getSettings().setUseWideViewPort(true);
        WebView webView3 = this.webView;
        webView3.getSettings().setUserAgentString(this.getUserAgent());
        WebView webView4 = this.webView;
        webView4.getSettings().setLoadWithOverviewMode(true);
        WebView webView5 = this.webView;
        // Cache mode 2 is WebSettings.LOAD_NO_CACHE, so every load is fetched from the network.
        webView5.getSettings().setCacheMode(2);
        WebView webView6 = this.webView;
        // Exposes this fragment's @JavascriptInterface methods, including subclass methods such as
        // count() and profileDetailsFetched(), to page scripts under the name window.android.
        webView6.addJavascriptInterface(this, "android");
        WebView webView7 = this.webView;
        webView7.setWebViewClient(new WebFragmentViewClient(this));
        WebView webView8 = this.webView;
        webView8.setWebChromeClient(new WebFragmentChromeClient(this));

        Logger.debug("WebFragment", "loadUrl : " + this.getUrl());
        WebView webView9 = this.webView;
        webView9.loadUrl(this.getUrl(), Headers.EMPTY);
    }

    @JavascriptInterface
    @Keep
    public final void fetchHtml(String html) {
        if (this.isAdded()) {
            Logger.debug("WebFragment", "fetchHtml : ".concat(html));
            this.htmlListener.invoke(html);
        }
    }

    // Runs the fragment's injected script in the page once the web view exists.
    public static final void injectScript(WebFragment fragment) {
        Logger.debug("WebFragment", "ui script injected : "
                .concat(fragment.getInjectedScript()));
        // Nothing runs before onViewCreated() has set webView or when the script is empty; the log
        // line above runs in either case.
        if (fragment.webView != null && fragment.getInjectedScript().length() > 0) {
            WebView webView = fragment.webView;
            // A javascript: URL runs the code inside the page that is currently loaded instead of
            // navigating away from it.
            webView.loadUrl("javascript:".concat(fragment.getInjectedScript()));
        }
    }
}
