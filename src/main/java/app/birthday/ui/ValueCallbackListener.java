/*
 * Receives the Boolean result of a grant request for the menu sheet. On true it closes the sheet
 * and then runs its onGranted callback; on false it does nothing, and a null value throws.
 */
package app.birthday.ui;

import android.webkit.ValueCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ValueCallbackListener implements ValueCallback {
    public final MenuBottomSheet fragment;

    public ValueCallbackListener(MenuBottomSheet fragment) {
        this.fragment = fragment;
    }

    public final void onReceiveValue(Object value) {
        MenuBottomSheet sheet = this.fragment;
        Boolean granted = (Boolean) value;
        Intrinsics.checkNotNullExpressionValue(granted, "it");
        if (granted) {
            sheet.dismissAllowingStateLoss();
            sheet.onGranted.invoke();
        }

    }
}
