/*
 * Counterpart of CallOrHourUpClickListener: one listener class where mode selects the pair held in
 * first and second and the action taken. Mode 0 sends the contact at the holder's adapter position
 * to the adapter's listener as a message. Mode 1 moves the reminder time back one hour and shows
 * it. Any other mode reports a long click on a compact birthday row. In that last case first holds
 * the listener and second the holder, the reverse of the order used by the matching case of the
 * hour-up class.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import app.birthday.ui.DailyReminderFragment;

import app.model.BirthdayEntry;

import app.viewholder.CompactBirthdayViewHolder;

import com.zalteno.fbbirthdayfetcher.databinding.DailyReminderSettingsBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

public final class MessageOrHourDownClickListener implements View.OnClickListener {
    public final Object first;

    public final int mode;

    public final Object second;

    public MessageOrHourDownClickListener(Object first, int mode, Object second) {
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
                contactAdapter.listener.onMessageClicked(contactAdapter.items.get(contactViewHolder.getBindingAdapterPosition()));
                return;
            case 1:
                DailyReminderFragment dailyReminderFragment = (DailyReminderFragment) this.first;
                DailyReminderSettingsBinding dailyReminderSettingsBinding = (DailyReminderSettingsBinding) this.second;
                Intrinsics.checkNotNullParameter(dailyReminderSettingsBinding, "$this_with");
                // Calendar.HOUR rolls into the date, so 00:30 minus one hour
                // gives 23:30 of the previous day.
                dailyReminderFragment.calendar.add(Calendar.HOUR, -1);
                // The hour-up listener changes the same fragment calendar, so the shown text
                // reflects the net of all up and down taps.
                TextView textView = dailyReminderSettingsBinding.btnTime;
                Calendar calendar = dailyReminderFragment.calendar;
                Intrinsics.checkNotNullExpressionValue(calendar, "selectedCalendar");
                textView.setText(dailyReminderFragment.formatTime(calendar));
                return;
            default:
                BirthdayListAdapter.Listener listener = (BirthdayListAdapter.Listener) this.first;
                CompactBirthdayViewHolder compactBirthdayViewHolder = (CompactBirthdayViewHolder) this.second;
                Intrinsics.checkNotNullParameter(listener, "$onActionListener");
                BirthdayEntry birthdayEntry = compactBirthdayViewHolder.bDay;
                // bDay is a Kotlin late-initialised property; if the holder was never given a
                // birthday it is still null, and the uninitialised-property exception is thrown
                // instead of a report.
                if (birthdayEntry != null) {
                    listener.onItemLongClick(birthdayEntry, compactBirthdayViewHolder);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bDay");
                    // Never reached, since the call above throws; it only ends the branch without
                    // a return value.
                    throw null;
                }
        }
    }
}
