package app.picker;

import android.app.TimePickerDialog;
import android.view.View;

import com.zalteno.fbbirthdayfetcher.databinding.DailyReminderSettingsBinding;

import java.util.Calendar;

import app.adapter.BirthdayListAdapter;
import app.birthday.ui.ContactNumberFragment;
import app.birthday.ui.DailyReminderFragment;
import app.date.CommonUtilsKt;
import app.viewholder.BirthdayViewHolder;
import prefs.PrefKey;

/**
 * Two click handlers chosen by mode. Mode 1: the daily reminder's time button opens a time picker
 * and shows the picked time. Other modes: the SMS button of a full birthday row texts the only
 * number with the default message, or lets the user pick one of several.
 */
public final class PickTimeOrSmsClickListener implements View.OnClickListener {
    public final Object first;
    public final int mode;
    public final Object second;

    public PickTimeOrSmsClickListener(Object first, int mode, Object second) {
        this.first = first;
        this.mode = mode;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        if (mode == 1) {
            DailyReminderFragment fragment = (DailyReminderFragment) first;
            DailyReminderSettingsBinding binding = (DailyReminderSettingsBinding) second;
            Calendar calendar = fragment.calendar;
            // The last argument false forces the 12-hour picker whatever the device setting.
            // Cancelling leaves both the calendar and the button unchanged.
            new TimePickerDialog(fragment.requireContext(), (picker, hour, minute) -> {
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                binding.btnTime.setText(fragment.formatTime(calendar));
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false).show();
            return;
        }
        // Any mode other than 1 takes the SMS path.
        BirthdayViewHolder holder = (BirthdayViewHolder) first;
        BirthdayListAdapter.Listener listener = (BirthdayListAdapter.Listener) second;
        // Exactly one number is texted directly. Zero numbers or several go to the listener as a
        // MESSAGE pick.
        if (holder.contacts.size() == 1) {
            CommonUtilsKt.sendSms(holder.contacts.get(0).label, holder.getBirthday(),
                    PrefKey.DEFAULT_MESSAGE.get(""));
        } else {
            listener.onItemAction(holder.getBirthday(), holder.contacts, ContactNumberFragment.ViewType.MESSAGE);
        }
    }
}
