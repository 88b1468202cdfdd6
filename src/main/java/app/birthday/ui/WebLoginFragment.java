/*
 * Shows a mobile login web page and checks each page load for a completed login. onCreate installs
 * the base class's onPageLoaded hook, which runs onAnyPageLoaded on every load. Once the logged-in
 * check passes, the hook runs onLoginSuccess and swaps itself for a no-op, so success fires only
 * once. Both callbacks start as no-ops and are read on each call, so a host may replace them after
 * creation.
 */
package app.birthday.ui;

import android.os.Bundle;

import app.date.CommonUtilsKt;
import app.birthday.fetch.BaseWebFragment;
import logging.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WebLoginFragment extends BaseWebFragment {
    @Override
    public String getUrl() {
        return "https://touch.facebook.com/";
    }

    @Override
    public String getScript() {
        return "document.getElementById('u_0_4').addEventListener('click', function() {window.android.loginButtonClicked();})";
    }

    public Function0<Unit> onLoginSuccess = OnPageFinish.INSTANCE;
    public Function0<Unit> onAnyPageLoaded = OnPageStart.INSTANCE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.onPageLoaded = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                onAnyPageLoaded.invoke();
                if (CommonUtilsKt.isLoggedIn()) {
                    Logger.info("WebFragment", "success");
                    onLoginSuccess.invoke();
                    // Once logged in, later page loads no longer need checking.
                    onPageLoaded = OnPageStart.INSTANCE;
                }
                return Unit.INSTANCE;
            }
        };
    }
}
