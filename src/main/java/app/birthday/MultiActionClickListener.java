/*
 * Multi-purpose click listener in which an integer kind selects one of eight actions, and the
 * stored target is cast to the type that action needs. The actions are: contacting support by
 * email, confirming a contacts import, guarding the calendar reminder checkboxes of the backup and
 * restore dialogs, opening a date picker, unlocking a message field, turning off the daily
 * reminder and saving notification settings. Each kind must be paired with a target of the
 * matching type, because a wrong pairing fails with ClassCastException at the cast.
 */
package app.birthday;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.zalteno.fbbirthdayfetcher.App;
import com.zalteno.fbbirthdayfetcher.R;
import com.zalteno.fbbirthdayfetcher.ui.AboutMeActivity;
import com.zalteno.fbbirthdayfetcher.ui.ImportBDayFromContactsActivity;

import app.adapter.BdayAdapter;
import app.birthday.ui.AddBirthdayFragment;
import app.birthday.ui.ContactNumberBottomSheet;
import app.birthday.ui.DailyReminderFragment;
import app.birthday.ui.DateSetListener;
import app.birthday.ui.NotificationFragment;
import utils.ViewUtils;
import com.zalteno.fbbirthdayfetcher.databinding.FragmentBackupDataBinding;
import com.zalteno.fbbirthdayfetcher.databinding.ImportBDayBinding;
import com.zalteno.fbbirthdayfetcher.databinding.FragmentContactNumberBottomSheetBinding;
import com.zalteno.fbbirthdayfetcher.databinding.FragmentRestoreDataBinding;
import logging.Logger;
import app.model.BirthdayEntry;
import prefs.PrefKey;
import app.restore.BackupDataFragment;
import app.restore.RestoreDataFragment;
import app.date.CommonUtilsKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import androidx.work.WorkManager;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * 0 to 6 select named cases; every other value runs the default branch, which expects a
     * NotificationFragment.
     */
    public final int kind;
    public final Object target;

    public MultiActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                AboutMeActivity activity = (AboutMeActivity) this.target;
                // SENDTO with a mailto URI opens an email app. Any exception, such as having no
                // app to handle it, is logged and reported with a short toast instead of escaping
                // the click.
                try {
                    activity.startActivity(new Intent("android.intent.action.SENDTO",
                            Uri.parse("mailto:support@mail.example")));
                } catch (Exception e) {
                    Logger.logException(activity, e);
                    Toast.makeText(activity, activity.getString(R.string.no_app_present_for_required_action),
                            Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 1: {
                ImportBDayFromContactsActivity activity = (ImportBDayFromContactsActivity) this.target;
                BdayAdapter adapter = activity.adapter;
                // Stays null when the adapter is missing, which leads to the same snackbar as an
                // empty selection.
                ArrayList list;
                if (adapter != null) {
                    list = new ArrayList<>();
                    for (Object o : adapter.getContacts()) {
                        if (((BirthdayEntry) o).dirty) {
                            list.add(o);
                        }
                    }
                } else {
                    list = null;
                }
                if (list != null && !list.isEmpty()) {
                    // The first entry with state 2 stops the scan and shows the dialog. The insert
                    // then waits for "Yes" through ImportConfirmClickListener, and "No" just
                    // closes the dialog.
                    for (Object o : list) {
                        // Ask for confirmation when the selection contains duplicates
                        if (((BirthdayEntry) o).state == 2) {
                            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);
                            // From API 24 the two-argument fromHtml with compact mode is used;
                            // older devices only have the single-argument form.
                            Spanned message = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                    ? Html.fromHtml("Selected contact list also contains few <b>Duplicate</b> contacts. Are you sure you want to proceed?",
                                    Html.FROM_HTML_MODE_COMPACT)
                                    : Html.fromHtml("Selected contact list also contains few <b>Duplicate</b> contacts. Are you sure you want to proceed?");
                            builder.setMessage(message);
                            builder.setPositiveButton("Yes", new ImportConfirmClickListener(activity, list));
                            builder.setNegativeButton("No", null);
                            builder.show();
                            return;
                        }
                    }
                    // No selected entry had state 2, so the selection is inserted without asking.
                    InsertBDaysContinuationKt.insertBDays(activity, list);
                    return;
                }
                // Reached when nothing is marked dirty or when there is no adapter.
                Snackbar.make(((ImportBDayBinding) activity.getBinding()).getRoot(), "Please select any contact", Snackbar.LENGTH_SHORT).show();
                return;
            }
            case 2: {
                BackupDataFragment fragment = (BackupDataFragment) this.target;
                // Nothing happens while calendar permission is granted; the steps below act only
                // when permission is missing.
                if (!ViewUtils.hasCalendarPermission()) {
                    // A checked box is turned off first, so it never stays on without permission.
                    // Permission is then requested with code 1001 if the system still lets the app
                    // ask; otherwise a long toast explains the error and onPermissionDenied runs.
                    if (((FragmentBackupDataBinding) fragment.binding).cbReminders.isChecked()) {
                        ((FragmentBackupDataBinding) fragment.binding).cbReminders.setChecked(false);
                        if (ViewUtils.canAskCalendarPermission(fragment.requireActivity())) {
                            ViewUtils.requestCalendarPermission(null, fragment, 1001);
                        } else {
                            Toast.makeText(fragment.getContext(), fragment.getString(R.string.calendar_permission_error_message),
                                    Toast.LENGTH_LONG).show();
                            ViewUtils.onPermissionDenied();
                        }
                    }
                }
                return;
            }
            case 3: {
                RestoreDataFragment fragment = (RestoreDataFragment) this.target;
                // Same guard as the backup case, applied to the restore dialog's reminders
                // checkbox with the same request code 1001.
                if (!ViewUtils.hasCalendarPermission()) {
                    if (((FragmentRestoreDataBinding) fragment.binding).cbReminders.isChecked()) {
                        ((FragmentRestoreDataBinding) fragment.binding).cbReminders.setChecked(false);
                        if (ViewUtils.canAskCalendarPermission(fragment.requireActivity())) {
                            ViewUtils.requestCalendarPermission(null, fragment, 1001);
                        } else {
                            Toast.makeText(fragment.getContext(), fragment.getString(R.string.calendar_permission_error_message),
                                    Toast.LENGTH_LONG).show();
                            ViewUtils.onPermissionDenied();
                        }
                    }
                }
                return;
            }
            case 4: {
                AddBirthdayFragment fragment = (AddBirthdayFragment) this.target;
                // The picker opens on today's date in the default locale, and the chosen date goes
                // to a DateSetListener built around the fragment.
                Calendar today = Calendar.getInstance(Locale.getDefault());
                new DatePickerDialog(fragment.requireContext(), new DateSetListener(fragment), today.get(Calendar.YEAR),
                        today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
                return;
            }
            case 5: {
                ContactNumberBottomSheet fragment = (ContactNumberBottomSheet) this.target;
                ((FragmentContactNumberBottomSheetBinding) fragment.binding).edtMsg.setEnabled(true);
                // The field is enabled first, so that the selection, focus and keyboard calls that
                // follow act on an editable view.
                CharSequence text = ((FragmentContactNumberBottomSheetBinding) fragment.binding).edtMsg.getText();
                // Put the cursor at the end of the current message
                ((FragmentContactNumberBottomSheetBinding) fragment.binding).edtMsg.setSelection(text.length());
                ((FragmentContactNumberBottomSheetBinding) fragment.binding).edtMsg.requestFocus();
                CommonUtilsKt.showKeyboard(((FragmentContactNumberBottomSheetBinding) fragment.binding).edtMsg);
                return;
            }
            case 6: {
                DailyReminderFragment fragment = (DailyReminderFragment) this.target;
                // The preference is cleared first. Then the unique works named "RecurringWorker"
                // and "ExactNotificationWorker" are cancelled, and the dialog closes. WorkManager
                // does nothing for a name with no pending work.
                PrefKey.DAILY_REMINDER_ENABLED.set(Boolean.FALSE);
                WorkManager.getInstance(App.getContext()).cancelUniqueWork("RecurringWorker");
                WorkManager.getInstance(App.getContext()).cancelUniqueWork("ExactNotificationWorker");
                fragment.dismiss();
                return;
            }
            default: {
                NotificationFragment fragment = (NotificationFragment) this.target;
                // Settings are saved while the fragment is still showing, and only then is the
                // dialog dismissed.
                fragment.saveSettings();
                fragment.dismiss();
                return;
            }
        }
    }
}
