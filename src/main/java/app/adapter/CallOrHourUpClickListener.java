/*
 * One click listener class serves four screens, with mode picking which pair of objects first and
 * second hold and what the tap does. Mode 0 sends the contact at the holder's current adapter
 * position to the contact adapter's listener as a call. Mode 1 opens the home screen from the
 * login activity, and mode 2 moves a reminder time up an hour. Any other mode dials a birthday's
 * number or asks which one to use. The casts in onClick assume the constructor got objects of the
 * types that mode expects; otherwise the tap throws ClassCastException.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import app.birthday.ui.ContactNumberFragment;
import app.birthday.ui.DailyReminderFragment;

import app.viewholder.BirthdayViewHolder;

import com.zalteno.fbbirthdayfetcher.App;
import com.zalteno.fbbirthdayfetcher.ui.LoginActivity;


import com.zalteno.fbbirthdayfetcher.databinding.UserBinding;
import com.zalteno.fbbirthdayfetcher.databinding.DailyReminderSettingsBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

import app.date.CommonUtilsKt;

public final class CallOrHourUpClickListener implements View.OnClickListener {
    public final int mode;

    public final Object first;

    public final Object second;

    public CallOrHourUpClickListener(Object first, int mode, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ContactAdapter contactAdapter = (ContactAdapter) this.first;
                ContactAdapter.ContactViewHolder contactViewHolder = (ContactAdapter.ContactViewHolder) this.second;
                // The position is read at tap time, not at bind time, so the contact matches the
                // row even after the list changed since binding.
                contactAdapter.listener.onCallClicked(contactAdapter.items.get(contactViewHolder.getBindingAdapterPosition()));
                return;
            case 1:
                LoginActivity loginActivity = (LoginActivity) this.first;
                UserBinding activityLoginBinding = (UserBinding) this.second;
                Intrinsics.checkNotNullParameter(activityLoginBinding, "$binding");
                loginActivity.openHomeScreen(activityLoginBinding);
                return;
            // Moves the reminder time forward one hour. Calendar.HOUR rolls into the date, so
            // 23:30 becomes 00:30 of the next day.
            case 2:
                DailyReminderFragment dailyReminderFragment = (DailyReminderFragment) this.first;
                DailyReminderSettingsBinding dailyReminderSettingsBinding = (DailyReminderSettingsBinding) this.second;
                Intrinsics.checkNotNullParameter(dailyReminderSettingsBinding, "$this_with");
                dailyReminderFragment.calendar.add(Calendar.HOUR, 1);
                TextView textView = dailyReminderSettingsBinding.btnTime;
                Calendar calendar = dailyReminderFragment.calendar;
                Intrinsics.checkNotNullExpressionValue(calendar, "selectedCalendar");
                // The fragment's calendar field is the state that both this listener and the
                // hour-down listener change, so ups and downs add up on one value before the
                // button text is redrawn.
                textView.setText(dailyReminderFragment.formatTime(calendar));
                return;
            default:
                BirthdayViewHolder birthdayViewHolder = (BirthdayViewHolder) this.first;
                BirthdayListAdapter.Listener listener = (BirthdayListAdapter.Listener) this.second;
                Intrinsics.checkNotNullParameter(listener, "$onActionListener");
                // A single number is dialled directly, otherwise the caller picks one
                if (birthdayViewHolder.contacts.size() == 1) {
                    // The entry's label is the number handed to the dialler, using the application
                    // context rather than the view's.
                    String number = birthdayViewHolder.contacts.get(0).label;
                    CommonUtilsKt.dialNumber(App.getContext(), number);
                    return;
                } else {
                    // With zero or several contacts the listener gets the birthday and the whole
                    // list, tagged CALL; an empty list also takes this branch, since its size is
                    // 0, not 1.
                    listener.onItemAction(birthdayViewHolder.getBirthday(), birthdayViewHolder.contacts, ContactNumberFragment.ViewType.CALL);
                    return;
                }
        }
    }
}
