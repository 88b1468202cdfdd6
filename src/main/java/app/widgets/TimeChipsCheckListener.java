/*
 * Only checking the custom chip does anything. The picked hour and minute go into the shared
 * selectedCalendar, leaving its date unchanged, and the chip shows the formatted time.
 */
package app.widgets;

import android.app.TimePickerDialog;

import com.google.android.material.chip.ChipGroup;
import com.zalteno.fbbirthdayfetcher.databinding.FragmentReminderSettingsBinding;

import java.util.Calendar;

import app.birthday.ui.ReminderSettingsFragment;

/**
 * Time chips of the reminder settings (kind 10): choosing the custom chip opens a time picker,
 * whose time goes into the sheet's selectedCalendar and onto the chip.
 */
public final class TimeChipsCheckListener implements ChipGroup.OnCheckedChangeListener {
    public final int kind;
    public final ReminderSettingsFragment fragment;

    public TimeChipsCheckListener(int kind, ReminderSettingsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(ChipGroup group, int checkedId) {
        FragmentReminderSettingsBinding binding = fragment.binding;
        // A null binding means the view is gone. Checking any other chip, or clearing the
        // selection (id -1), also returns here.
        if (binding == null || checkedId != binding.chipCustom.getId()) return;
        Calendar calendar = fragment.selectedCalendar;
        // The picker opens at the calendar's current hour and minute, in 12-hour form.
        new TimePickerDialog(fragment.requireContext(), (view, hour, minute) -> {
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            // The binding is read again because the view may have been destroyed while the dialog
            // was open. The calendar is still updated in that case.
            FragmentReminderSettingsBinding current = fragment.binding;
            if (current != null) current.chipCustom.setText(fragment.formatTime(calendar));
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show();
    }
}
