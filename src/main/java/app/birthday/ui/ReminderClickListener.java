/*
 * Handles the reminder and sharing rows of the menu bottom sheet by kind. Kind 0 opens the daily
 * reminder sheet and 1 the default message dialog. Any other value shares the saved share text,
 * which is empty when unset. Every branch also closes the menu.
 */
package app.birthday.ui;

import android.view.View;

import app.date.CommonUtilsKt;
import prefs.PrefKey;

public final class ReminderClickListener implements View.OnClickListener {
    public final MenuBottomSheet fragment;
    public final int kind;

    public void onClick(View v) {
        switch (kind){
            case 0:
                DailyReminderFragment dailyRemFragment = new DailyReminderFragment();
                dailyRemFragment.show(fragment.getParentFragmentManager(), "DailyReminderSettingsFr");
                fragment.dismiss();
                return;

            case 1:
                // Here the menu is dismissed before the dialog is shown, and both use the same
                // parent manager.
                fragment.dismissAllowingStateLoss();
                DefaultBdayMsgDialogFragment defaultBdayMsgDialogFragment = new DefaultBdayMsgDialogFragment();
                defaultBdayMsgDialogFragment.show(fragment.getParentFragmentManager(), "DefaultBDayMsgDialogFra");

                return;
            default:
                CommonUtilsKt.shareText(PrefKey.SHARE_TEXT.get(""));
                fragment.dismissAllowingStateLoss();
                return;

        }

    }

    public ReminderClickListener(MenuBottomSheet fragment, int kind) {

        this.kind = kind;
        this.fragment = fragment;
    }
}
