package app.birthday.ui;

import android.widget.CompoundButton;

import prefs.PrefKey;

/**
 * Saves the "days left on home screen" toggle straight to preferences each time it changes.
 */
public final class DaysLeftHomeToggleListener implements CompoundButton.OnCheckedChangeListener {

    public DaysLeftHomeToggleListener() {}

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Also runs for setChecked calls made in code once this listener is attached.
        PrefKey.DAYS_LEFT_ON_HOME_SCREEN.set(isChecked);
    }
}
