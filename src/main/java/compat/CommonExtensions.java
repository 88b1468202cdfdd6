package compat;

import android.view.View;
import android.webkit.CookieManager;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.internal.ContextScope;
import utils.ViewExtensionsKt;

/**
 * Helpers the onboarding screen shares: view visibility, coroutine scope and launch, and its
 * first-run step. The web login keeps the session in the WebView's cookies (the login check reads
 * the c_user cookie), so cookies must be accepted before the login page opens.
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

    public static void setVisible(View view, boolean visible) {
        ViewExtensionsKt.setVisible(view, visible);
    }

    public static void show(View view) {
        ViewExtensionsKt.show(view);
    }

    /** A scope over [context], with a job of its own when the context has none. */
    public static ContextScope createScope(CoroutineContext context) {
        return new ContextScope(context.get(Job.Key) != null ? context : context.plus(JobKt.Job(null)));
    }

    /** Starts [block] in [scope] at once; a null [context] adds nothing to the scope's. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        return BuildersKt.launch(scope, context != null ? context : EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }
}
