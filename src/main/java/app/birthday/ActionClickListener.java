/*
 * Routes one click to one of eight actions chosen by an integer kind, so one listener class can
 * serve several screens. The constructor stores the kind and the object the action works on.
 * onClick casts that object to the type the kind expects before acting. Most kinds just finish an
 * activity or dismiss a dialog fragment; the others open an external page or build and share a
 * sentence about a birthday.
 */
package app.birthday;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalteno.fbbirthdayfetcher.ui.AboutMeActivity;
import com.zalteno.fbbirthdayfetcher.ui.ProfileActivity;
import com.zalteno.fbbirthdayfetcher.ui.TransparentActivity;

import app.birthday.ui.AddBirthdayFragment;
import app.birthday.ui.DailyReminderFragment;
import app.birthday.ui.NotificationFragment;
import app.model.BirthdayEntry;
import app.restore.BackupDataFragment;
import app.restore.RestoreDataFragment;
import app.date.CommonUtilsKt;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 6 have their own cases, and every other value falls to
     * the default case.
     */
    public final int kind;
    /**
     * Must be of the class that the chosen kind casts to, otherwise onClick throws
     * ClassCastException at the cast.
     */
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                AboutMeActivity activity = (AboutMeActivity) this.target;
                Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse("market://dev?id=YOUR_DEVELOPER_ID"));
                // The store link is tried first; when no activity can handle it, the catch opens
                // the web address of the same page.
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No store app installed, open the store page in a browser instead
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("http://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID")));
                }
                return;
            }
            case 1: {
                ProfileActivity activity = (ProfileActivity) this.target;
                StringBuilder builder = new StringBuilder().append("It's ").append(activity.getBDay().name)
                        .append("'s birthday ");
                // Days left until the birthday, which picks the wording below.
                long days = CommonUtilsKt.daysUntil(activity.getBDay().calendar);
                // Example: with 0 days the text ends "birthday today. ", with 1 it ends "tomorrow.
                // " and with 7 "in 7 days. ". A value of 31 or more, or below 0, falls through to
                // "on" followed by the formatted date. The finished sentence is handed to
                // shareText.
                CommonUtilsKt.shareText(builder.append(days == 0L ? "today"
                        : days == 1L ? "tomorrow"
                        : (2L <= days && days < 31L) ? "in " + days + " days"
                        : new StringBuilder("on ")
                                .append(BirthdayEntry.formatDisplayDate(activity.getBDay(), true, false, 2)).toString())
                        .append(". ").toString());
                return;
            }
            case 2: {
                TransparentActivity activity = (TransparentActivity) this.target;
                activity.finish();
                return;
            }
            case 3: {
                BackupDataFragment fragment = (BackupDataFragment) this.target;
                fragment.dismiss();
                return;
            }
            case 4: {
                RestoreDataFragment fragment = (RestoreDataFragment) this.target;
                fragment.dismiss();
                return;
            }
            case 5: {
                AddBirthdayFragment fragment = (AddBirthdayFragment) this.target;
                fragment.dismiss();
                return;
            }
            case 6: {
                DailyReminderFragment fragment = (DailyReminderFragment) this.target;
                fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://dontkillmyapp.com/")));
                return;
            }
            // Reached for kind 7 and for any value not listed above, so such a target must be a
            // NotificationFragment.
            default: {
                NotificationFragment fragment = (NotificationFragment) this.target;
                fragment.dismiss();
                return;
            }
        }
    }
}
