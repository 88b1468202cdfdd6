package com.zalteno.fbbirthdayfetcher.ui.fragments;

import android.os.Bundle;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import callbacks.FragmentListenerFactory;
import callbacks.SnapshotListenerFactory;

import com.zalteno.fbbirthdayfetcher.ui.backgroundFragments.WebFragment;

import kotlin.jvm.functions.Function0;

/**
 * Shows the mobile login page, hides its top banner, and reports clicks on the login button.
 */
public final class LoginFragment extends WebFragment {
    public Function0 loginClickListener;
    public Function0 loginListener;
    public Function0 pageLoadListener;

    public LoginFragment() {
        loginListener = new SnapshotListenerFactory(5);
        pageLoadListener = new SnapshotListenerFactory(5);
        loginClickListener = new SnapshotListenerFactory(5);
    }

    @Override
    public final String getScript() {
        // Listens for clicks on the element with id 'u_0_4'. If that id is absent, the script
        // throws and no click is ever reported.
        return "document.getElementById('u_0_4').addEventListener('click', function() {window.android.loginButtonClicked();})";
    }

    @Override
    public final String getInjectedScript() {
        return "document.getElementById('login_top_banner').remove()";
    }

    @Override
    public final String getUrl() {
        return "https://m.facebook.com/login/";
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Replaces the default error listener on create, before onViewCreated() loads the
        // page.
        errorListener = new FragmentListenerFactory(1, this);
    }

    @JavascriptInterface
    @Keep
    public final void loginButtonClicked() {
        // This runs without the isAdded() check other bridge methods use, so it can fire after the
        // fragment has ended.
        loginClickListener.invoke();
    }
}
