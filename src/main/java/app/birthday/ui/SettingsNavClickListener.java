/*
 * Opens the app's notification settings from the daily reminder sheet. Kind 0 opens the daily
 * reminders channel page, which exists only from Android 8, so older versions do nothing. Any
 * other kind opens the app-wide notification page. On Android 13 and later, it first asks for the
 * notification permission again when the system says a rationale should be shown.
 */
package app.birthday.ui;

import android.content.Intent;
import android.os.Build;
import android.view.View;

public final class SettingsNavClickListener implements View.OnClickListener {
    public final DailyReminderFragment fragment;
    public final int kind;

    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The channel id extra picks which channel's page opens, and the package extra
                    // selects this app.
                    this.fragment.startActivity(new Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("android.provider.extra.APP_PACKAGE", "com.zalteno.fbbirthdayfetcher").putExtra("android.provider.extra.CHANNEL_ID", "daily_reminders"));
                    return;
                }
                return;
            default:
                Intent intent;
                DailyReminderFragment it = this.fragment;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // When a rationale applies, the system still allows the permission dialog, so
                    // the app uses that dialog instead of sending the user to settings.
                    if (it.requireActivity().shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                        it.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                        return;
                    }
                    intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                } else {
                    return;
                }
                it.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("android.provider.extra.APP_PACKAGE", "com.zalteno.fbbirthdayfetcher"));
                return;
        }
    }

    public SettingsNavClickListener(DailyReminderFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
