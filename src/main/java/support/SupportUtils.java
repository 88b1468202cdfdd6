package support;

import android.content.Context;
import android.view.View;

import androidx.viewbinding.ViewBindings;

import logging.Logger;

/**
 * View-binding helpers the hand-built page bindings use.
 */
public final class SupportUtils {
    private SupportUtils() {
    }

    /** The view with this id under [root], or null. */
    public static <T extends View> T findChildViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    /** Reports an exception that the screen carries on after. */
    public static void handleException(Context context, Throwable e) {
        Logger.logException(context, e);
    }
}
