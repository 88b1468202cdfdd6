package util;

import android.app.Activity;
import android.content.Intent;

import kotlin.ResultKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Screen and coroutine helpers the start and onboarding screens share.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Opens the screen of the given class in place of this one: it starts it and finishes the activity. */
    public static void openActivity(Activity activity, KClass<?> screen) {
        activity.startActivity(new Intent(activity, JvmClassMappingKt.getJavaClass(screen)));
        activity.finish();
    }

    /** Rethrows the failure a coroutine step was resumed with. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static CoroutineScope createScope(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    /** Starts [block] in [scope] at once; a null [context] adds nothing to the scope's. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        return BuildersKt.launch(scope, context != null ? context : EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    public static Job launchCoroutine(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        return launch(scope, context, block, defaults);
    }
}
