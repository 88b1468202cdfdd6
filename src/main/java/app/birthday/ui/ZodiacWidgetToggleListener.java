/*
 * Writes a switch's checked state directly to the zodiac-sign-on-widget preference, with no other
 * effect.
 */
package app.birthday.ui;

import android.widget.CompoundButton;

import prefs.PrefKey;

public final class ZodiacWidgetToggleListener implements CompoundButton.OnCheckedChangeListener {

    public ZodiacWidgetToggleListener() {}

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PrefKey.ZODIAC_SIGN_ON_WIDGET.set(isChecked);
    }
}
