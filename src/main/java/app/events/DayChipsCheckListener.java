package app.events;

import com.google.android.material.chip.ChipGroup;

import app.birthday.ui.ReminderSettingsFragment;

/**
 * Day chips of the reminder settings (kind 9): choosing same day or day before shows the time
 * chips that fit that day.
 */
public final class DayChipsCheckListener implements ChipGroup.OnCheckedChangeListener {
    public final int kind;
    public final ReminderSettingsFragment fragment;

    public DayChipsCheckListener(int kind, ReminderSettingsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(ChipGroup group, int checkedId) {
        // group, checkedId and kind are ignored. Every change, unchecking included, refreshes the
        // chips.
        fragment.updateChipVisibility();
    }
}
