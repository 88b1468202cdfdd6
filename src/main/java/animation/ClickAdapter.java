/*
 * Routes view clicks to one of several screen actions, chosen by an integer fixed at construction,
 * so one listener class serves many buttons. onClick switches on actionId, casts target to the
 * type that branch expects, acts and returns. A target of the wrong type for its id throws
 * ClassCastException only when the view is clicked. The branches read widget state through each
 * fragment's binding, write user choices into PrefKey preferences, start activities or permission
 * requests, and dismiss dialogs after their writes.
 */
package animation;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import java.util.Calendar;

import app.birthday.ui.AddBirthdayFragment;
import app.birthday.ui.DefaultBdayMsgDialogFragment;
import app.birthday.ui.ReminderSettingsFragment;
import app.date.CommonUtilsKt;
import app.model.BirthdayEntry;
import app.restore.BackupDataFragment;
import app.restore.RestoreDataFragment;
import app.viewholder.BirthdayViewHolder;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.zalteno.fbbirthdayfetcher.App;
import com.zalteno.fbbirthdayfetcher.ui.AboutMeActivity;
import com.zalteno.fbbirthdayfetcher.ui.HomeActivity;
import com.zalteno.fbbirthdayfetcher.ui.LockActivity;
import com.zalteno.fbbirthdayfetcher.ui.LoginActivity;

import com.zalteno.fbbirthdayfetcher.databinding.DefaultBdayMsgDialogBinding;
import com.zalteno.fbbirthdayfetcher.databinding.FragmentReminderSettingsBinding;
import kotlin.jvm.internal.Intrinsics;
import prefs.PrefKey;

public final class ClickAdapter implements View.OnClickListener {
    /**
     * Values 0 through 9 each have a case; every other value, negatives included, takes the
     * default branch.
     */
    public final int actionId;
    /**
     * Held as Object and cast per branch, so the compiler cannot check that it matches actionId.
     */
    public final Object target;

    public ClickAdapter(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // flag is reused as a 0/1 value by actions 7 and 9 and starts at 0 on every click.
        int flag = 0;
        switch (this.actionId) {
            case 0:
                return;
            case 1:
                AboutMeActivity aboutMeActivity = (AboutMeActivity) this.target;
                // ACTION_VIEW lets the system pick an app for the fixed web address; startActivity
                // throws ActivityNotFoundException when no app can handle it.
                aboutMeActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.linkedin.com/in/example-developer")));
                return;
            case 2:
                HomeActivity homeActivity = (HomeActivity) this.target;
                // While the search bar is open the click is ignored; otherwise the filter sheet is
                // shown under a fixed tag through the activity's support fragment manager.
                if (!homeActivity.isSearchBarOpen()) {
                    homeActivity.getFilterFragment().show(homeActivity.getSupportFragmentManager(), "SettingsBottomSheetFrag");
                    return;
                }
                return;
            case 3:
                LockActivity lockActivity = (LockActivity) this.target;
                lockActivity.finish();
                return;
            case 4:
                LoginActivity loginActivity = (LoginActivity) this.target;
                loginActivity.finish();
                return;
            case 5:
                BackupDataFragment backupDataFragment = (BackupDataFragment) this.target;
                return;
            case 6:
                RestoreDataFragment restoreDataFragment = (RestoreDataFragment) this.target;
                return;
            case 7:
                AddBirthdayFragment addBirthdayFragment = (AddBirthdayFragment) this.target;
                // The contact picker opens only when the permission is granted. Any other
                // result requests READ_CONTACTS instead.
                if (ContextCompat.checkSelfPermission(App.getContext(), "android.permission.READ_CONTACTS") == PackageManager.PERMISSION_GRANTED) {
                    flag = 1;
                }
                if (flag != 0) {
                    // The chosen contact comes back to the fragment's onActivityResult under
                    // request code 232.
                    addBirthdayFragment.startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI), 232);
                    return;
                } else {
                    // The user's answer arrives in onRequestPermissionsResult under code 233; this
                    // click never opens the picker itself after a grant.
                    addBirthdayFragment.requestPermissions(new String[]{"android.permission.READ_CONTACTS"}, 233);
                    return;
                }
            case 8:
                DefaultBdayMsgDialogFragment defaultBdayMsgDialogFragment = (DefaultBdayMsgDialogFragment) this.target;
                PrefKey prefKey = PrefKey.DEFAULT_MESSAGE;
                ViewBinding messageBinding = defaultBdayMsgDialogFragment.binding;
                // Intrinsics.checkNotNull throws NullPointerException when the binding is null,
                // before any preference is written.
                Intrinsics.checkNotNull(messageBinding);
                // The typed message is stored before dismiss closes the dialog.
                prefKey.set(String.valueOf(((DefaultBdayMsgDialogBinding) messageBinding).edtMsg.getText()));
                defaultBdayMsgDialogFragment.dismiss();
                return;
            case 9:
                ReminderSettingsFragment reminderSettingsFragment = (ReminderSettingsFragment) this.target;
                ViewBinding dayGroupBinding = reminderSettingsFragment.binding;
                Intrinsics.checkNotNull(dayGroupBinding);
                // getCheckedChipId returns -1 when no chip in the group is checked, so both the
                // day and the time group need a checked chip. For example, a day chosen with no
                // time leaves flag at 0, selectionComplete false, and the click saves nothing.
                boolean selectionComplete = ((FragmentReminderSettingsBinding) dayGroupBinding).chipGroupDay.getCheckedChipId() != -1;
                if (selectionComplete) {
                    ViewBinding timeGroupBinding = reminderSettingsFragment.binding;
                    Intrinsics.checkNotNull(timeGroupBinding);
                    if (((FragmentReminderSettingsBinding) timeGroupBinding).chipGroupTime.getCheckedChipId() != -1) {
                        flag = 1;
                    }
                    selectionComplete &= flag != 0;
                }
                if (selectionComplete) {
                    ViewBinding selectedTimeBinding = reminderSettingsFragment.binding;
                    Intrinsics.checkNotNull(selectedTimeBinding);
                    // The same checked id is compared against each time chip in turn, and the
                    // first match sets the calendar.
                    int checkedChipId = ((FragmentReminderSettingsBinding) selectedTimeBinding).chipGroupTime.getCheckedChipId();
                    ViewBinding eightAmBinding = reminderSettingsFragment.binding;
                    Intrinsics.checkNotNull(eightAmBinding);
                    // Chips map to 8:00, 10:00, 22:00 and 23:50. An unmatched chip keeps
                    // selectedCalendar's earlier time.
                    if (checkedChipId == ((FragmentReminderSettingsBinding) eightAmBinding).chip8am.getId()) {
                        reminderSettingsFragment.selectedCalendar.set(Calendar.HOUR_OF_DAY, 8);
                        reminderSettingsFragment.selectedCalendar.set(Calendar.MINUTE, 0);
                    } else {
                        ViewBinding tenAmBinding = reminderSettingsFragment.binding;
                        Intrinsics.checkNotNull(tenAmBinding);
                        if (checkedChipId == ((FragmentReminderSettingsBinding) tenAmBinding).chip10am.getId()) {
                            reminderSettingsFragment.selectedCalendar.set(Calendar.HOUR_OF_DAY, 10);
                            reminderSettingsFragment.selectedCalendar.set(Calendar.MINUTE, 0);
                        } else {
                            ViewBinding tenPmBinding = reminderSettingsFragment.binding;
                            Intrinsics.checkNotNull(tenPmBinding);
                            if (checkedChipId == ((FragmentReminderSettingsBinding) tenPmBinding).chip10pm.getId()) {
                                reminderSettingsFragment.selectedCalendar.set(Calendar.HOUR_OF_DAY, 22);
                                reminderSettingsFragment.selectedCalendar.set(Calendar.MINUTE, 0);
                            } else {
                                ViewBinding elevenFiftyPmBinding = reminderSettingsFragment.binding;
                                Intrinsics.checkNotNull(elevenFiftyPmBinding);
                                if (checkedChipId == ((FragmentReminderSettingsBinding) elevenFiftyPmBinding).chip1150pm.getId()) {
                                    reminderSettingsFragment.selectedCalendar.set(Calendar.HOUR_OF_DAY, 23);
                                    reminderSettingsFragment.selectedCalendar.set(Calendar.MINUTE, 50);
                                }
                            }
                        }
                    }
                    // The saved values are whatever the calendar holds after the branch above, for
                    // example hour 23 and minute 50 for chip1150pm.
                    int hour = reminderSettingsFragment.selectedCalendar.get(Calendar.HOUR_OF_DAY);
                    int minute = reminderSettingsFragment.selectedCalendar.get(Calendar.MINUTE);
                    ViewBinding sameDayBinding = reminderSettingsFragment.binding;
                    Intrinsics.checkNotNull(sameDayBinding);
                    // Only two day values are produced: 0 when chipSameDay is checked and -1
                    // otherwise.
                    int day = ((FragmentReminderSettingsBinding) sameDayBinding).chipSameDay.isChecked() ? 0 : -1;
                    // Branching on ordinal ties this to the declaration order of ReminderType. 0 writes
                    // the global reminder prefs, and 1 passes day, hour, minute to the callback in
                    // that order.
                    int ordinal = ((ReminderSettingsFragment.ReminderType) reminderSettingsFragment.reminderType.getValue()).ordinal();
                    if (ordinal == 0) {
                        PrefKey.REMINDER_HOUR.set(hour);
                        PrefKey.REMINDER_MINUTE.set(minute);
                        PrefKey.REMINDER_DAY.set(day);
                    } else if (ordinal == 1) {
                        reminderSettingsFragment.timeChangedCallback.invoke(day, hour, minute);
                    }
                    // Both toggles are saved in either mode. dismiss runs only after every write.
                    PrefKey reminderForFav = PrefKey.REMINDER_FOR_FAV;
                    ViewBinding favBinding = reminderSettingsFragment.binding;
                    Intrinsics.checkNotNull(favBinding);
                    reminderForFav.set(((FragmentReminderSettingsBinding) favBinding).cbReminderForFav.isChecked());
                    PrefKey perEventReminder = PrefKey.PER_EVENT_REMINDER;
                    ViewBinding perEventBinding = reminderSettingsFragment.binding;
                    Intrinsics.checkNotNull(perEventBinding);
                    perEventReminder.set(((FragmentReminderSettingsBinding) perEventBinding).cbPerEventReminder.isChecked());
                    reminderSettingsFragment.dismiss();
                    return;
                }
                // With an incomplete selection nothing is saved and dismiss is not called.
                return;
            default:
                // Any actionId without its own case, such as 10 or -1, lands here, so its target
                // must be a BirthdayViewHolder. The row's entry and the application context go to
                // the profile-opening helper in CommonUtilsKt.
                BirthdayViewHolder birthdayViewHolder = (BirthdayViewHolder) this.target;
                BirthdayEntry birthday = birthdayViewHolder.getBirthday();
                CommonUtilsKt.openFacebookProfile(birthday, App.getContext());
                return;
        }
    }
}
