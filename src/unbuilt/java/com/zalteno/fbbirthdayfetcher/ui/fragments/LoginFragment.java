package com.zalteno.fbbirthdayfetcher.ui.fragments;

import X4.a_2;

import android.os.Bundle;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import callbacks.FragmentListenerFactory;
import callbacks.SnapshotListenerFactory;

import com.zalteno.fbbirthdayfetcher.ui.backgroundFragments.WebFragment;

/**
 * Shows the mobile login page, hides its top banner, and reports clicks on the login button.
 */
public final class LoginFragment extends WebFragment {
    public a_2 loginClickListener;
    public a_2 loginListener;
    public a_2 pageLoadListener;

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
    public final void y(Bundle bundle) {
        super.y(bundle);
        // Replaces the default error listener when the fragment is created, before J() loads the
        // page.
        errorListener = new FragmentListenerFactory(1, this);
    }

    @JavascriptInterface
    @Keep
    public final void loginButtonClicked() {
        // This runs without the r() check the other bridge methods use, so it can fire after the
        // fragment has ended.
        loginClickListener.b();
    }
}
