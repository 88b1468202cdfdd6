/*
 * Confirm action of a dialog that turns the daily reminder off. It stores false for
 * DAILY_REMINDER_ENABLED and cancels the unique works RecurringWorker and ExactNotificationWorker,
 * so neither scheduled path keeps running.
 */
package app.birthday;

import android.content.DialogInterface;

import com.zalteno.fbbirthdayfetcher.App;

import androidx.work.WorkManager;

import prefs.PrefKey;

public final class DailyReminderDisabler implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogInterface, "<anonymous parameter 0>");
        PrefKey.DAILY_REMINDER_ENABLED.set(Boolean.FALSE);
        // Cancelling by unique name has no effect when no work with that name is queued.
        WorkManager.getInstance(App.getContext()).cancelUniqueWork("RecurringWorker");
        WorkManager.getInstance(App.getContext()).cancelUniqueWork("ExactNotificationWorker");
    }
}
