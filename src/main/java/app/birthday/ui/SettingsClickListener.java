/*
 * Handles two buttons of the daily reminder sheet. Kind 0 opens battery settings or, on some
 * device brands, an external guide page; any other kind closes the sheet.
 */
package app.birthday.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import app.date.CommonUtilsKt;

public final class SettingsClickListener implements View.OnClickListener {
    public final DailyReminderFragment fragment;
    public final int kind;

    public void onClick(View v) {
        switch (kind){
            case 0:
                // BRAND may be null; a null brand matches neither listed brand and takes the
                // battery settings path.
                String brand = Build.BRAND;
                // Oppo and Realme get the dontkillmyapp guide instead of the battery settings.
                if ((brand == null || !brand.equalsIgnoreCase("oppo"))
                        && (brand == null || !brand.equalsIgnoreCase("realme"))) {
                    CommonUtilsKt.openBatterySettings(fragment.requireContext());
                    return;
                }
                fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://dontkillmyapp.com/")));
                return;
            default:
                fragment.dismiss();
                return;

        }

    }

    public SettingsClickListener(DailyReminderFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
