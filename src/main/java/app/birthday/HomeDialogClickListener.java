/*
 * Dialog button callback for the home screen that opens the device's battery settings for the app
 * through openBatterySettings.
 */
package app.birthday;

import android.content.DialogInterface;

import com.zalteno.fbbirthdayfetcher.ui.HomeActivity;

import app.date.CommonUtilsKt;

public final class HomeDialogClickListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    public HomeDialogClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The button index is ignored, so any button this listener is attached to leads to the
        // same settings screen.
        CommonUtilsKt.openBatterySettings(this.activity);
    }
}
