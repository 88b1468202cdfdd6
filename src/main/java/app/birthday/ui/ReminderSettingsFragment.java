/*
 * Builds the reminder settings sheet from stored preferences and wires up its controls. A lazily
 * read argument picks the mode, settings or profile, and the mode decides how the two checkboxes
 * are shown. The calendar-permission banner is re-evaluated when the view is created, on every
 * resume and after a permission result. onViewCreated reads the stored day, hour and minute,
 * checks the matching day chip and time chip, and only then attaches the chip-group and button
 * listeners. updateChipVisibility ties the time chips to the chosen day, and selectedCalendar
 * holds the hour and minute shown on the custom chip.
 */
package app.birthday.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import animation.ClickAdapter;
import com.zalteno.fbbirthdayfetcher.databinding.FragmentReminderSettingsBinding;
import prefs.PrefKey;
import app.events.DayChipsCheckListener;
import utils.ViewUtils;
import app.widgets.TimeChipsCheckListener;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class ReminderSettingsFragment extends ViewBindingFragment<FragmentReminderSettingsBinding> {
    /**
     * Resolved on first access from the "viewType" argument; a missing bundle, or a stored value
     * that is not a ReminderType, yields FromSettings.
     */
    public final Lazy reminderType;
    /**
     * Starts at the moment of construction, in the default locale. Only HOUR_OF_DAY and MINUTE are
     * ever set, and formatTime shows only those fields, so the date part never reaches the label.
     */
    public final Calendar selectedCalendar;
    /**
     * Defaults to NoOpTimeListener in the constructor, and only newInstance replaces it. It lives
     * in a field rather than in the arguments Bundle, so a fragment re-created through the
     * no-argument constructor holds the no-op again.
     */
    public Function3<? super Integer, ? super Integer, ? super Integer, ? extends Object> timeChangedCallback;

    /**
     * Declaration order matters: onViewCreated branches on ordinal(), with 0 for FromSettings and
     * 1 for FromProfile, so reordering or inserting constants changes which branch runs.
     */
    public enum ReminderType {
        FromSettings,
        FromProfile
    }


    /** The sheet for [type]; from a profile, [callback] receives (day, hour, minute) on apply. */
    public static ReminderSettingsFragment newInstance(ReminderType type,
            Function3<? super Integer, ? super Integer, ? super Integer, ? extends Object> callback) {
        ReminderSettingsFragment fragment = new ReminderSettingsFragment();
        Bundle bundle = new Bundle();
        // Stored under the same "viewType" key that the lazy reminderType reads back.
        bundle.putSerializable("viewType", type);
        fragment.setArguments(bundle);
        // Set after construction, so it overwrites the no-op default that the constructor
        // installs.
        fragment.timeChangedCallback = callback;
        return fragment;
    }

    public ReminderSettingsFragment() {
        super(FragmentReminderSettingsBinding::inflate);
        // Deferred through a lazy because the arguments are attached by setArguments in
        // newInstance, which runs only after this constructor has returned.
        final class ReminderTypeProvider extends Lambda implements Function0 {
            public ReminderTypeProvider() {
                super(0);
            }

            @Override // kotlin.jvm.functions.Function0
            public final Object invoke() {
                Bundle bundle = ReminderSettingsFragment.this.getArguments();
                Serializable serializable = bundle != null ? bundle.getSerializable("viewType") : null;
                Object type = serializable instanceof ReminderType ? (ReminderType) serializable : null;
                return type == null ? ReminderType.FromSettings : type;
            }
        }
        this.reminderType = LazyKt.lazy(new ReminderTypeProvider());
        this.selectedCalendar = Calendar.getInstance(Locale.getDefault());
        this.timeChangedCallback = NoOpTimeListener.INSTANCE;
    }

    /**
     * Uses a 12-hour clock with an AM/PM marker and a space before the colon. For example,
     * HOUR_OF_DAY 14 and MINUTE 30 format as "02 :30 PM" in an English locale.
     */
    public final String formatTime(Calendar calendar) {
        String format = new SimpleDateFormat("hh :mm a", Locale.getDefault()).format(calendar.getTime());
        Intrinsics.checkNotNullExpressionValue(format, "SimpleDateFormat(\"hh :mm\u2026fault()).format(cal.time)");
        return format;
    }

    /**
     * Keys off whichever day chip is checked. For same day, ViewUtils.showView runs on the 8 am
     * and 10 am chips, and ViewUtils.setViewHidden with false runs on the 10 pm and 11:50 pm
     * chips; for day before, the two pairs swap calls. If no day chip is checked, no chip is
     * touched.
     */
    public final void updateChipVisibility() {
        ViewBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        int checkedChipId = ((FragmentReminderSettingsBinding) binding).chipGroupDay.getCheckedChipId();
        ViewBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        if (checkedChipId == ((FragmentReminderSettingsBinding) binding2).chipSameDay.getId()) {
            ViewBinding binding3 = this.binding;
            Intrinsics.checkNotNull(binding3);
            Chip chip8am = ((FragmentReminderSettingsBinding) binding3).chip8am;
            Intrinsics.checkNotNullExpressionValue(chip8am, "binding.chip8am");
            ViewUtils.showView(chip8am);
            ViewBinding binding5 = this.binding;
            Intrinsics.checkNotNull(binding5);
            Chip chip10am = ((FragmentReminderSettingsBinding) binding5).chip10am;
            Intrinsics.checkNotNullExpressionValue(chip10am, "binding.chip10am");
            ViewUtils.showView(chip10am);
            ViewBinding binding7 = this.binding;
            Intrinsics.checkNotNull(binding7);
            Chip chip10pm = ((FragmentReminderSettingsBinding) binding7).chip10pm;
            Intrinsics.checkNotNullExpressionValue(chip10pm, "binding.chip10pm");
            ViewUtils.setViewHidden(chip10pm, false);
            ViewBinding binding9 = this.binding;
            Intrinsics.checkNotNull(binding9);
            Chip chip1150pm = ((FragmentReminderSettingsBinding) binding9).chip1150pm;
            Intrinsics.checkNotNullExpressionValue(chip1150pm, "binding.chip1150pm");
            ViewUtils.setViewHidden(chip1150pm, false);
            return;
        }
        ViewBinding binding10 = this.binding;
        Intrinsics.checkNotNull(binding10);
        // Tested separately rather than as a plain else, so a checked id that matches neither day
        // chip leaves every time chip as it was.
        if (checkedChipId == ((FragmentReminderSettingsBinding) binding10).chipDayBefore.getId()) {
            ViewBinding binding11 = this.binding;
            Intrinsics.checkNotNull(binding11);
            Chip chip8am = ((FragmentReminderSettingsBinding) binding11).chip8am;
            Intrinsics.checkNotNullExpressionValue(chip8am, "binding.chip8am");
            ViewUtils.setViewHidden(chip8am, false);
            ViewBinding binding12 = this.binding;
            Intrinsics.checkNotNull(binding12);
            Chip chip10am = ((FragmentReminderSettingsBinding) binding12).chip10am;
            Intrinsics.checkNotNullExpressionValue(chip10am, "binding.chip10am");
            ViewUtils.setViewHidden(chip10am, false);
            ViewBinding binding13 = this.binding;
            Intrinsics.checkNotNull(binding13);
            Chip chip10pm = ((FragmentReminderSettingsBinding) binding13).chip10pm;
            Intrinsics.checkNotNullExpressionValue(chip10pm, "binding.chip10pm");
            ViewUtils.showView(chip10pm);
            ViewBinding binding14 = this.binding;
            Intrinsics.checkNotNull(binding14);
            Chip chip1150pm = ((FragmentReminderSettingsBinding) binding14).chip1150pm;
            Intrinsics.checkNotNullExpressionValue(chip1150pm, "binding.chip1150pm");
            ViewUtils.showView(chip1150pm);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        // Only request code 1001 is handled here. Each granted entry makes the same setViewHidden
        // call on the banner, so several grants simply repeat it, while an empty result array or
        // all denials leave the banner unchanged.
        if (requestCode == 1001) {
            int length = grantResults.length;
            for (int i = 0; i < length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    ViewBinding binding = this.binding;
                    Intrinsics.checkNotNull(binding);
                    ConstraintLayout constraintLayout = ((FragmentReminderSettingsBinding) binding).clNoPermission;
                    Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.clNoPermission");
                    ViewUtils.setViewHidden(constraintLayout, false);
                }
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        // Repeats the permission check from onViewCreated on every resume, so the banner follows a
        // permission change made while the fragment was paused. With permission the banner goes
        // through setViewHidden; without it, the banner is forced to VISIBLE.
        if (ViewUtils.hasCalendarPermission()) {
            ViewBinding binding = this.binding;
            Intrinsics.checkNotNull(binding);
            ConstraintLayout clNoPermission = ((FragmentReminderSettingsBinding) binding).clNoPermission;
            Intrinsics.checkNotNullExpressionValue(clNoPermission, "binding.clNoPermission");
            ViewUtils.setViewHidden(clNoPermission, false);
            return;
        }
        ViewBinding binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
       View clNoPermission = ((FragmentReminderSettingsBinding)binding2).clNoPermission;
        Intrinsics.checkNotNullExpressionValue(clNoPermission, "binding.clNoPermission");
        clNoPermission.setVisibility(View.VISIBLE);
    }

    /**
     * Order matters here. All chips are checked programmatically before the check-change listeners
     * are attached at the end, so restoring saved state does not invoke DayChipsCheckListener or
     * TimeChipsCheckListener.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Ordinal 0 is FromSettings: both checkboxes are set to VISIBLE directly.
        if (((app.birthday.ui.ReminderSettingsFragment.ReminderType)this.reminderType.getValue()).ordinal() == 0) {
            ViewBinding binding = this.binding;
            Intrinsics.checkNotNull(binding);
            View cbPerEventReminder = ((FragmentReminderSettingsBinding)binding).cbPerEventReminder;
            Intrinsics.checkNotNullExpressionValue(cbPerEventReminder, "binding.cbPerEventReminder");
            cbPerEventReminder.setVisibility(View.VISIBLE);
            ViewBinding binding2 = this.binding;
            Intrinsics.checkNotNull(binding2);
            View cbReminderForFav = ((FragmentReminderSettingsBinding)binding2).cbReminderForFav;
            Intrinsics.checkNotNullExpressionValue(cbReminderForFav, "binding.cbReminderForFav");
            cbReminderForFav.setVisibility(View.VISIBLE);
        } else if (((app.birthday.ui.ReminderSettingsFragment.ReminderType)this.reminderType.getValue()).ordinal() == 1) {
            ViewBinding binding3 = this.binding;
            Intrinsics.checkNotNull(binding3);
            MaterialCheckBox cbPerEventReminder = ((FragmentReminderSettingsBinding) binding3).cbPerEventReminder;
            Intrinsics.checkNotNullExpressionValue(cbPerEventReminder, "binding.cbPerEventReminder");
            ViewUtils.setViewHidden(cbPerEventReminder, false);
            ViewBinding binding4 = this.binding;
            Intrinsics.checkNotNull(binding4);
            MaterialCheckBox cbReminderForFav = ((FragmentReminderSettingsBinding) binding4).cbReminderForFav;
            Intrinsics.checkNotNullExpressionValue(cbReminderForFav, "binding.cbReminderForFav");
            ViewUtils.setViewHidden(cbReminderForFav, false);
        }
        // Applies the same banner rule as onResume, once the view exists.
        if (ViewUtils.hasCalendarPermission()) {
            ViewBinding binding5 = this.binding;
            Intrinsics.checkNotNull(binding5);
            ConstraintLayout clNoPermission = ((FragmentReminderSettingsBinding) binding5).clNoPermission;
            Intrinsics.checkNotNullExpressionValue(clNoPermission, "binding.clNoPermission");
            ViewUtils.setViewHidden(clNoPermission, false);
        } else {
            ViewBinding binding6 = this.binding;
            Intrinsics.checkNotNull(binding6);
            View clNoPermission = ((FragmentReminderSettingsBinding)binding6).clNoPermission;
            Intrinsics.checkNotNullExpressionValue(clNoPermission, "binding.clNoPermission");
            clNoPermission.setVisibility(View.VISIBLE);
        }
        // REMINDER_DAY defaults to 0. A stored 0 selects the same-day chip, and any other value
        // selects the day-before chip.
        boolean sameDay = ((Number) PrefKey.REMINDER_DAY.get(Integer.valueOf(0))).intValue() == 0;
        ViewBinding binding7 = this.binding;
        Intrinsics.checkNotNull(binding7);
        ChipGroup chipGroup = ((FragmentReminderSettingsBinding)binding7).chipGroupDay;
        if (sameDay) {
            ViewBinding binding8 = this.binding;
            Intrinsics.checkNotNull(binding8);
            // The view parameter is reused here, so from this point on it holds a chip and no
            // longer the fragment's root view.
            view = ((FragmentReminderSettingsBinding)binding8).chipSameDay;
        } else {
            ViewBinding binding9 = this.binding;
            Intrinsics.checkNotNull(binding9);
            view = ((FragmentReminderSettingsBinding)binding9).chipDayBefore;
        }
        chipGroup.check(view.getId());
        // Called directly because no day-group listener is attached yet to react to the check
        // above.
        updateChipVisibility();
        // With nothing stored, hour 8 and minute 0 select the 8 am chip. The hour is on the
        // 24-hour scale, so 22 means 10 pm.
        int hour = ((Number) PrefKey.REMINDER_HOUR.get(8)).intValue();
        int minute = ((Number) PrefKey.REMINDER_MINUTE.get(0)).intValue();
        ChipGroup timeChipGroup;
        View timeChip;
        // Preset chips match on hour and minute together: minute 0 with hour 8, 10 or 22, or hour
        // 23 with minute 50. Anything else, such as hour 23 with minute 0 or hour 8 with minute
        // 15, falls through to the custom chip.
        if (minute == 0) {
            if (hour == 8) {
                ViewBinding binding10 = this.binding;
                Intrinsics.checkNotNull(binding10);
                timeChipGroup = ((FragmentReminderSettingsBinding)binding10).chipGroupTime;
                ViewBinding binding11 = this.binding;
                Intrinsics.checkNotNull(binding11);
                timeChip = ((FragmentReminderSettingsBinding)binding11).chip8am;
            } else if (hour == 10) {
                ViewBinding binding12 = this.binding;
                Intrinsics.checkNotNull(binding12);
                timeChipGroup = ((FragmentReminderSettingsBinding)binding12).chipGroupTime;
                ViewBinding binding13 = this.binding;
                Intrinsics.checkNotNull(binding13);
                timeChip = ((FragmentReminderSettingsBinding)binding13).chip10am;
            } else if (hour == 22) {
                ViewBinding binding14 = this.binding;
                Intrinsics.checkNotNull(binding14);
                timeChipGroup = ((FragmentReminderSettingsBinding)binding14).chipGroupTime;
                ViewBinding binding15 = this.binding;
                Intrinsics.checkNotNull(binding15);
                timeChip = ((FragmentReminderSettingsBinding)binding15).chip10pm;
            } else {
                // The stored hour is set as HOUR_OF_DAY, so it is read
                // on the 24-hour scale.
                this.selectedCalendar.set(Calendar.HOUR_OF_DAY, hour);
                this.selectedCalendar.set(Calendar.MINUTE, minute);
                ViewBinding binding16 = this.binding;
                Intrinsics.checkNotNull(binding16);
                TextView textView = ((FragmentReminderSettingsBinding)binding16).chipCustom;
                Intrinsics.checkNotNullExpressionValue(this.selectedCalendar, "selectedCalendar");
                // The custom chip's label is written before the chip is checked, so it shows the
                // stored time; for example, hour 19 and minute 45 give "07 :45 PM".
                textView.setText(formatTime(this.selectedCalendar));
                ViewBinding binding17 = this.binding;
                Intrinsics.checkNotNull(binding17);
                timeChipGroup = ((FragmentReminderSettingsBinding)binding17).chipGroupTime;
                ViewBinding binding18 = this.binding;
                Intrinsics.checkNotNull(binding18);
                      timeChip = ((FragmentReminderSettingsBinding)binding18).chipCustom;
            }
        } else if (hour == 23 && minute == 50) {
            ViewBinding binding19 = this.binding;
            Intrinsics.checkNotNull(binding19);
            timeChipGroup = ((FragmentReminderSettingsBinding) binding19).chipGroupTime;
            ViewBinding binding20 = this.binding;
            Intrinsics.checkNotNull(binding20);
            timeChip = ((FragmentReminderSettingsBinding)binding20).chip1150pm;
        } else {
            // The same custom-chip path as above, here for any other nonzero minute; for example,
            // hour 9 and minute 30 show as "09 :30 AM".
            this.selectedCalendar.set(Calendar.HOUR_OF_DAY, hour);
            this.selectedCalendar.set(Calendar.MINUTE, minute);
            ViewBinding binding21 = this.binding;
            Intrinsics.checkNotNull(binding21);
            TextView textView2 = ((FragmentReminderSettingsBinding)binding21).chipCustom;
            Intrinsics.checkNotNullExpressionValue(this.selectedCalendar, "selectedCalendar");
            textView2.setText(formatTime(this.selectedCalendar));
            ViewBinding binding22 = this.binding;
            Intrinsics.checkNotNull(binding22);
            timeChipGroup = ((FragmentReminderSettingsBinding)binding22).chipGroupTime;
            ViewBinding binding23 = this.binding;
            Intrinsics.checkNotNull(binding23);
                  timeChip = ((FragmentReminderSettingsBinding)binding23).chipCustom;
        }
        // Every branch above assigns both timeChipGroup and timeChip, so this check always has a
        // target.
        timeChipGroup.check(timeChip.getId());
        ViewBinding bindingFav = this.binding;
        Intrinsics.checkNotNull(bindingFav);
        ((FragmentReminderSettingsBinding)bindingFav).cbReminderForFav.setChecked(((Boolean) PrefKey.REMINDER_FOR_FAV.get(Boolean.TRUE)).booleanValue());
        ViewBinding bindingPerEvent = this.binding;
        Intrinsics.checkNotNull(bindingPerEvent);
        ((FragmentReminderSettingsBinding)bindingPerEvent).cbPerEventReminder.setChecked(((Boolean) PrefKey.PER_EVENT_REMINDER.get(Boolean.FALSE)).booleanValue());
        ViewBinding binding24 = this.binding;
        Intrinsics.checkNotNull(binding24);
        ((FragmentReminderSettingsBinding)binding24).clNoPermission.setOnClickListener(new SimpleClickListener(1));
        ViewBinding binding25 = this.binding;
        Intrinsics.checkNotNull(binding25);
        ((FragmentReminderSettingsBinding)binding25).btnGrant.setOnClickListener(new ViewClickHandler(this, 0));

        ViewBinding binding26 = this.binding;
        Intrinsics.checkNotNull(binding26);
        ((FragmentReminderSettingsBinding)binding26).chipGroupDay.setOnCheckedChangeListener(new DayChipsCheckListener(9, this));
        ViewBinding binding27 = this.binding;
        Intrinsics.checkNotNull(binding27);
        ((FragmentReminderSettingsBinding)binding27).chipGroupTime.setOnCheckedChangeListener(new TimeChipsCheckListener(10, this));
        ViewBinding binding28 = this.binding;
        Intrinsics.checkNotNull(binding28);
        ((FragmentReminderSettingsBinding)binding28).btnApply.setOnClickListener(new ClickAdapter(9, this));
        ViewBinding binding29 = this.binding;
        Intrinsics.checkNotNull(binding29);
        ((FragmentReminderSettingsBinding)binding29).btnCancel.setOnClickListener(new ViewClickHandler(this, 1));

    }
}
