package animation;

import app.util2.h0_2;

import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import app.birthday.ui.AddBirthdayFragment;
import app.birthday.ui.DefaultBdayMsgDialogFragment;
import app.birthday.ui.ReminderSettingsFragment;
import app.birthday.ui.SettingsBottomSheetFragment;
import app.date.CommonUtilsKt;
import app.model.BirthdayEntry;
import app.restore.BackupDataFragment;
import app.restore.FileStateModel;
import app.restore.RestoreBackupCoroutine;
import app.restore.RestoreDataFragment;
import app.viewholder.BirthdayViewHolder;

import b6.v0_2;

import com.zalteno.fbbirthdayfetcher.App;
import com.zalteno.fbbirthdayfetcher.ui.AboutMeActivity;
import com.zalteno.fbbirthdayfetcher.ui.HomeActivity;
import com.zalteno.fbbirthdayfetcher.ui.LockActivity;
import com.zalteno.fbbirthdayfetcher.ui.LoginActivity;

import databinding.CalendarPermissionBinding;
import databinding.DefaultBdayMsgDialogBinding;
import databinding.FragmentReminderSettingsBinding;
import ga.Intrinsics;
import p1.ViewBinding;
import prefs.PrefKey;
import util.LogBuilderUtils;
import animation.o_2;

/**
 * Dispatches clicks for many screens from one class. actionId picks the branch, and target must
 * have the type that branch casts it to, or the cast throws ClassCastException.
 */
public final class ClickAdapter implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    public ClickAdapter(int i, Object obj) {
        this.actionId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // i is reused as a 0/1 flag by actions 7 and 9 and starts at 0 on every click.
        int i = 0;
        switch (this.actionId) {
            case 0:
                ((o_2) this.target).u();
                return;
            case 1:
                AboutMeActivity aboutMeActivity = (AboutMeActivity) this.target;
                int defaultValue = AboutMeActivity.DEFAULT_VALUE;
                Intrinsics.e(aboutMeActivity, "this$0");
                aboutMeActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.linkedin.com/in/example-developer")));
                return;
            case 2:
                HomeActivity homeActivity = (HomeActivity) this.target;
                int flagNone = HomeActivity.FLAG_NONE;
                Intrinsics.e(homeActivity, "this$0");
                // The settings sheet opens only while the search bar is closed. Otherwise the
                // click does nothing.
                if (!homeActivity.isSearchBarOpen()) {
                    ((SettingsBottomSheetFragment) homeActivity.loadingFragment.getValue()).h0(homeActivity.q(), "SettingsBottomSheetFrag");
                    return;
                }
                return;
            case 3:
                LockActivity lockActivity = (LockActivity) this.target;
                int defaultFlags = LockActivity.DEFAULT_FLAGS;
                Intrinsics.e(lockActivity, "this$0");
                lockActivity.finish();
                return;
            case 4:
                LoginActivity loginActivity = (LoginActivity) this.target;
                Intrinsics.e(loginActivity, "this$0");
                loginActivity.finish();
                return;
            case 5:
                BackupDataFragment backupDataFragment = (BackupDataFragment) this.target;
                int initialValue = BackupDataFragment.INITIAL_VALUE;
                Intrinsics.e(backupDataFragment, "this$0");
                // The millisecond time stamp keeps names apart between backups, e.g.
                // "bDay_60_1234567890123.bk.txt".
                String fileName = LogBuilderUtils.newBuilder("bDay_60_").append(System.currentTimeMillis()).append(".bk.txt").toString();
                backupDataFragment.permissionLauncher.a(fileName);
                return;
            case 6:
                RestoreDataFragment restoreDataFragment = (RestoreDataFragment) this.target;
                int defaultIndex = RestoreDataFragment.DEFAULT_INDEX;
                Intrinsics.e(restoreDataFragment, "this$0");
                FileStateModel fileStateModel = (FileStateModel) restoreDataFragment.viewModel.getValue();
                Uri uri = restoreDataFragment.backupUri;
                if (uri != null) {
                    ViewBinding firstOptionBinding = restoreDataFragment.binding;
                    Intrinsics.b(firstOptionBinding);
                    boolean firstChecked = ((CalendarPermissionBinding) firstOptionBinding).firstOption.isChecked();
                    ViewBinding thirdOptionBinding = restoreDataFragment.binding;
                    Intrinsics.b(thirdOptionBinding);
                    boolean thirdChecked = ((CalendarPermissionBinding) thirdOptionBinding).thirdOption.isChecked();
                    ViewBinding secondOptionBinding = restoreDataFragment.binding;
                    Intrinsics.b(secondOptionBinding);
                    boolean secondChecked = ((CalendarPermissionBinding) secondOptionBinding).secondOption.isChecked();
                    fileStateModel.getClass();
                    // The options go in as first, third, second. This order must match the
                    // parameter order of the RestoreBackupCoroutine constructor.
                    h0_2.T(v0_2.k(fileStateModel), null, new RestoreBackupCoroutine(fileStateModel, firstChecked, thirdChecked, secondChecked, uri, null), 3);
                    return;
                }
                // Without a chosen backup uri no restore starts, and this branch ends in a throw.
                Intrinsics.g("uri");
                throw null;
            case 7:
                AddBirthdayFragment addBirthdayFragment = (AddBirthdayFragment) this.target;
                int initialCode = AddBirthdayFragment.initialCode;
                Intrinsics.e(addBirthdayFragment, "this$0");
                App app = App.instance;
                // The contact picker opens only when the permission check returns 0. Any other
                // result requests READ_CONTACTS instead.
                if (b0.a_2.a(App.AppAccess.getContext(), "android.permission.READ_CONTACTS") == 0) {
                    i = 1;
                }
                if (i != 0) {
                    // Request codes 232 (pick) and 233 (permission) tell the two results apart.
                    // Keep them in step with the fragment's result handling.
                    addBirthdayFragment.a(new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI), 232);
                    return;
                } else {
                    h0_2.p(addBirthdayFragment, new String[]{"android.permission.READ_CONTACTS"}, 233);
                    return;
                }
            case 8:
                DefaultBdayMsgDialogFragment defaultBdayMsgDialogFragment = (DefaultBdayMsgDialogFragment) this.target;
                int defaultArg = DefaultBdayMsgDialogFragment.DEFAULT_ARG;
                Intrinsics.e(defaultBdayMsgDialogFragment, "this$0");
                PrefKey prefKey = PrefKey.DEFAULT_MESSAGE;
                ViewBinding messageBinding = defaultBdayMsgDialogFragment.binding;
                Intrinsics.b(messageBinding);
                // The typed message is stored before c0 closes the dialog.
                prefKey.set(String.valueOf(((DefaultBdayMsgDialogBinding) messageBinding).messageInput.getText()));
                defaultBdayMsgDialogFragment.c0(false, false);
                return;
            case 9:
                ReminderSettingsFragment reminderSettingsFragment = (ReminderSettingsFragment) this.target;
                int reminderDefaultIndex = ReminderSettingsFragment.DEFAULT_INDEX;
                Intrinsics.e(reminderSettingsFragment, "this$0");
                ViewBinding dayGroupBinding = reminderSettingsFragment.binding;
                Intrinsics.b(dayGroupBinding);
                // ChipGroup returns -1 when no chip is checked. Saving needs both a day chip and a
                // time chip.
                boolean selectionComplete = ((FragmentReminderSettingsBinding) dayGroupBinding).dayChipGroup.getCheckedChipId() != -1;
                if (selectionComplete) {
                    ViewBinding timeGroupBinding = reminderSettingsFragment.binding;
                    Intrinsics.b(timeGroupBinding);
                    if (((FragmentReminderSettingsBinding) timeGroupBinding).timeChipGroup.getCheckedChipId() != -1) {
                        i = 1;
                    }
                    selectionComplete &= i != 0;
                }
                if (selectionComplete) {
                    ViewBinding selectedTimeBinding = reminderSettingsFragment.binding;
                    Intrinsics.b(selectedTimeBinding);
                    int checkedChipId = ((FragmentReminderSettingsBinding) selectedTimeBinding).timeChipGroup.getCheckedChipId();
                    ViewBinding eightAmBinding = reminderSettingsFragment.binding;
                    Intrinsics.b(eightAmBinding);
                    // Chips map to 8:00, 10:00, 22:00 and 23:50; fields 11 and 12 are hour of day
                    // and minute. An unmatched chip keeps selectedCalendar's earlier time.
                    if (checkedChipId == ((FragmentReminderSettingsBinding) eightAmBinding).eightAmChip.getId()) {
                        reminderSettingsFragment.selectedCalendar.set(11, 8);
                        reminderSettingsFragment.selectedCalendar.set(12, 0);
                    } else {
                        ViewBinding tenAmBinding = reminderSettingsFragment.binding;
                        Intrinsics.b(tenAmBinding);
                        if (checkedChipId == ((FragmentReminderSettingsBinding) tenAmBinding).tenAmChip.getId()) {
                            reminderSettingsFragment.selectedCalendar.set(11, 10);
                            reminderSettingsFragment.selectedCalendar.set(12, 0);
                        } else {
                            ViewBinding tenPmBinding = reminderSettingsFragment.binding;
                            Intrinsics.b(tenPmBinding);
                            if (checkedChipId == ((FragmentReminderSettingsBinding) tenPmBinding).tenPmChip.getId()) {
                                reminderSettingsFragment.selectedCalendar.set(11, 22);
                                reminderSettingsFragment.selectedCalendar.set(12, 0);
                            } else {
                                ViewBinding elevenFiftyPmBinding = reminderSettingsFragment.binding;
                                Intrinsics.b(elevenFiftyPmBinding);
                                if (checkedChipId == ((FragmentReminderSettingsBinding) elevenFiftyPmBinding).elevenFiftyPmChip.getId()) {
                                    reminderSettingsFragment.selectedCalendar.set(11, 23);
                                    reminderSettingsFragment.selectedCalendar.set(12, 50);
                                }
                            }
                        }
                    }
                    int hour = reminderSettingsFragment.selectedCalendar.get(11);
                    int minute = reminderSettingsFragment.selectedCalendar.get(12);
                    ViewBinding sameDayBinding = reminderSettingsFragment.binding;
                    Intrinsics.b(sameDayBinding);
                    // 0 when the same-day chip is checked, otherwise -1.
                    int day = ((FragmentReminderSettingsBinding) sameDayBinding).sameDayChip.isChecked() ? 0 : -1;
                    // Branching on ordinal ties this to the declaration order of Mode. 0 writes
                    // the global reminder prefs, and 1 passes day, hour, minute to the callback in
                    // that order.
                    int ordinal = ((ReminderSettingsFragment.Mode) reminderSettingsFragment.reminderType.getValue()).ordinal();
                    if (ordinal == 0) {
                        PrefKey.REMINDER_HOUR.set(hour);
                        PrefKey.REMINDER_MINUTE.set(minute);
                        PrefKey.REMINDER_DAY.set(day);
                    } else if (ordinal == 1) {
                        reminderSettingsFragment.timeChangedCallback.j(day, hour, minute);
                    }
                    // Both toggles are saved in either mode. b0 runs only after every write.
                    PrefKey reminderForFav = PrefKey.REMINDER_FOR_FAV;
                    ViewBinding favBinding = reminderSettingsFragment.binding;
                    Intrinsics.b(favBinding);
                    reminderForFav.set(((FragmentReminderSettingsBinding) favBinding).reminderForFavToggle.isChecked());
                    PrefKey perEventReminder = PrefKey.PER_EVENT_REMINDER;
                    ViewBinding perEventBinding = reminderSettingsFragment.binding;
                    Intrinsics.b(perEventBinding);
                    perEventReminder.set(((FragmentReminderSettingsBinding) perEventBinding).perEventReminderToggle.isChecked());
                    reminderSettingsFragment.b0();
                    return;
                }
                // With an incomplete selection nothing is saved and b0 is not called.
                return;
            // Every actionId outside 0 to 9 lands here, so target must then be a
            // BirthdayViewHolder.
            default:
                BirthdayViewHolder birthdayViewHolder = (BirthdayViewHolder) this.target;
                int defaultPosition = BirthdayViewHolder.DEFAULT_POSITION;
                Intrinsics.e(birthdayViewHolder, "this$0");
                BirthdayEntry birthday = birthdayViewHolder.getBirthday();
                d3.g_2 profileImageOptions = CommonUtilsKt.profileImageOptions;
                App application = App.instance;
                // Opens the profile for the entry bound to this row, using the application
                // context.
                CommonUtilsKt.openFacebookProfile(birthday, App.AppAccess.getContext());
                return;
        }
    }
}
