package compat;

import android.webkit.CookieManager;

/**
 * The onboarding screen's first-run step. The web login keeps the session in the WebView's
 * cookies (the login check reads the c_user cookie), so cookies must be accepted before the login
 * page opens.
 */
public final class CommonExtensions {
    private CommonExtensions() {
    }

    /** True while the WebView refuses cookies. Throws where no WebView is installed. */
    public static boolean needsSetup() {
        return !CookieManager.getInstance().acceptCookie();
    }

    public static void runFirstRunSetup() {
        CookieManager.getInstance().setAcceptCookie(true);
    }
}
