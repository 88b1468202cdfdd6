package app.birthday;

import android.content.DialogInterface;

import com.zalteno.fbbirthdayfetcher.App;
import com.zalteno.fbbirthdayfetcher.ui.HomeActivity;

import app.prefs.PrefKey;

/**
 * Turning off the daily reminder clears the setting and cancels both scheduled work items by name,
 * so no reminder fires later.
 */
public final class DailyReminderDisabler implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int flags = HomeActivity.FLAG_NONE;
        ga.h_2.e(dialogInterface, "<anonymous parameter 0>");
        PrefKey.DAILY_REMINDER_ENABLED.set(Boolean.FALSE);
        App app = App.instance;
        s1.k_2.d(App.AppCompanion.getContext()).b("RecurringWorker");
        s1.k_2.d(App.AppCompanion.getContext()).b("ExactNotificationWorker");
    }
}
