package app.birthday.ui;

import android.view.View;

import utils.ViewUtils;

/**
 * Reminder settings buttons: kind 0 (Grant) asks for the calendar permission, or opens the app's
 * settings once the system will not ask again; any other kind (Cancel) closes the sheet.
 */
public final class ViewClickHandler implements View.OnClickListener {
    public final ReminderSettingsFragment fragment;
    public final int kind;

    public ViewClickHandler(ReminderSettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            // The false branch covers the case where the system would show no dialog. Opening the
            // app's settings is then the only way to grant.
            if (ViewUtils.canAskCalendarPermission(fragment.requireActivity())) {
                ViewUtils.requestCalendarPermission(null, fragment, 1001);
            } else {
                ViewUtils.onPermissionDenied(fragment.requireContext());
            }
        } else {
            // Every kind other than 0 lands here. A new kind needs its own branch before this
            // else.
            fragment.dismiss();
        }
    }
}
