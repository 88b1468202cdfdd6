/*
 * Handles the help rows of the menu bottom sheet, with kind choosing the action. Kind 0 opens a
 * mail app with a feedback subject, 1 shows the backup sheet, 2 opens the app's store page, and
 * any other value shows the reminder settings sheet. Every action closes the menu afterwards, and
 * a failure to start the mail or store intent is recorded in Crashlytics.
 */
package app.birthday.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.restore.BackupDataFragment;

import com.zalteno.fbbirthdayfetcher.App;
import com.zalteno.fbbirthdayfetcher.R;

public final class HelpClickListener implements View.OnClickListener {
    public final MenuBottomSheet fragment;
    public final int kind;

    public void onClick(View v) {
        switch (kind){
            case 0:
                // An exception from startActivity, such as when no mail app is installed, is
                // recorded and shown as a toast, and the menu is still dismissed below.
                try {
                    fragment.startActivity(new Intent("android.intent.action.SENDTO", Uri.parse("mailto:feedback@contact.example?subject=" + Uri.encode("Birthday Calendar: "))));
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().recordException(ex);
                    Toast.makeText(fragment.getContext(), fragment.getString(R.string.no_app_present_for_required_action), Toast.LENGTH_SHORT).show();
                }
                fragment.dismiss();
                return;
            case 1:
                BackupDataFragment backupDataFragment = new BackupDataFragment();
                backupDataFragment.show(fragment.getParentFragmentManager(), "BackupDataBSFragment");
                fragment.dismiss();
                return;
            // This default label sits before case 2 but only catches kinds other than 0, 1 and 2,
            // because the order of labels does not change which branch runs.
            default:
                ReminderSettingsFragment reminderSettingsFragment = new ReminderSettingsFragment();
                reminderSettingsFragment.show(fragment.getParentFragmentManager(), "");
                fragment.dismiss();
                return;
            case 2:
                // Open the store app first, fall back to the web page.
                try {
                    Uri uri = Uri.parse("market://details?id=com.zalteno.fbbirthdayfetcher");
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    // The application context is not an activity, so the new-task flag is required
                    // to start an activity from it.
                    App.Companion.getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().recordException(ex);
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=com.zalteno.fbbirthdayfetcher"));
                    App.Companion.getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                fragment.dismissAllowingStateLoss();
                return;
        }

    }

    public HelpClickListener(MenuBottomSheet fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
