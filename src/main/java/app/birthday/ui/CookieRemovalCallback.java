package app.birthday.ui;

import android.webkit.ValueCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Told when logout has removed the web cookies; then the menu sheet's listener (home's follow-up
 * to logout) runs.
 */
public final class CookieRemovalCallback implements ValueCallback<Boolean> {
    public final MenuBottomSheet sheet;

    public CookieRemovalCallback(MenuBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onReceiveValue(Boolean removed) {
        // The removal result is not read: the listener runs whether or not cookies were removed,
        // and nothing runs while it is null.
        Function0<Unit> listener = sheet.listener;
        if (listener != null) {
            listener.invoke();
        }
    }
}
