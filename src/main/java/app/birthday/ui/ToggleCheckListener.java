/*
 * Saves the new state of a settings switch to preferences as soon as it changes. Kind 0 is
 * advanced search, 1 is the zodiac sign on the profile screen, and any other value is the
 * days-left count on the widget.
 */
package app.birthday.ui;

import android.widget.CompoundButton;

import prefs.PrefKey;

public final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;

    public void onCheckedChanged(CompoundButton button, boolean value) {
        switch(kind){
            case 0:
                PrefKey.ADVANCED_SEARCH.set(value);
                return;
            case 1:
                PrefKey.ZODIAC_SIGN_ON_PROFILE_SCREEN.set(value);
                return;

            default:
                PrefKey.DAYS_LEFT_ON_WIDGET.set(value);
                return;

        }

    }

    public ToggleCheckListener(int kind) {

        this.kind = kind;
    }
}
