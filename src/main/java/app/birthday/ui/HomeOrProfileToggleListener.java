/*
 * Saves a switch's checked state to one of two preferences. Kind 0 writes the
 * zodiac-on-home-screen setting, and every other value writes the days-left-on-profile setting.
 */
package app.birthday.ui;

import android.widget.CompoundButton;

import prefs.PrefKey;

public final class HomeOrProfileToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;

    public HomeOrProfileToggleListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            // Any kind other than 0 lands in the default branch.
            case 0 -> PrefKey.ZODIAC_SIGN_ON_HOME_SCREEN.set(isChecked);
            default -> PrefKey.DAYS_LEFT_ON_PROFILE_SCREEN.set(isChecked);
        }
    }
}
