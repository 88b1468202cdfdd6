package app.adapter;

import android.view.View;
import android.widget.TextView;

import app.birthday.ui.DailyReminderFragment;

import app.model.BirthdayEntry;

import app.viewholder.CompactBirthdayViewHolder;

import com.zalteno.fbbirthdayfetcher.databinding.DailyReminderSettingsBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

/**
 * Three unrelated handlers chosen by mode. The types of first and second depend on the mode, and a
 * wrong pairing throws ClassCastException.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final Object first;

    public final int mode;

    public final Object second;

    public ItemClickListener(Object obj, int i, Object obj2) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            // Message icon tap on a contact row.
            case 0:
                ContactAdapter contactAdapter = (ContactAdapter) this.first;
                ContactAdapter.ContactViewHolder contactViewHolder = (ContactAdapter.ContactViewHolder) this.second;
                Intrinsics.checkNotNullParameter(contactAdapter, "this$0");
                Intrinsics.checkNotNullParameter(contactViewHolder, "this$1");
                contactAdapter.listener.onMessageClicked(contactAdapter.items.get(contactViewHolder.getBindingAdapterPosition()));
                return;
            // Moves the reminder time back one hour and shows the new value.
            case 1:
                DailyReminderFragment dailyReminderFragment = (DailyReminderFragment) this.first;
                DailyReminderSettingsBinding dailyReminderSettingsBinding = (DailyReminderSettingsBinding) this.second;
                int i = DailyReminderFragment.DEFAULT_ARG;
                Intrinsics.checkNotNullParameter(dailyReminderFragment, "this$0");
                Intrinsics.checkNotNullParameter(dailyReminderSettingsBinding, "$this_with");
                // Field 10 is Calendar.HOUR, and add rolls into the date, so 00:30 minus one hour
                // gives 23:30 of the previous day.
                dailyReminderFragment.calendar.add(10, -1);
                TextView textView = dailyReminderSettingsBinding.btnTime;
                Calendar calendar = dailyReminderFragment.calendar;
                Intrinsics.checkNotNullExpressionValue(calendar, "selectedCalendar");
                // The label is formatted from the same calendar that was just changed, so the text
                // and the stored time stay in step.
                textView.setText(dailyReminderFragment.formatTime(calendar));
                return;
            // Long press on a compact birthday row.
            default:
                BirthdayListAdapter.Listener listener = (BirthdayListAdapter.Listener) this.first;
                CompactBirthdayViewHolder compactBirthdayViewHolder = (CompactBirthdayViewHolder) this.second;
                int i2 = CompactBirthdayViewHolder.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(listener, "$onActionListener");
                Intrinsics.checkNotNullParameter(compactBirthdayViewHolder, "this$0");
                BirthdayEntry birthdayEntry = compactBirthdayViewHolder.bDay;
                // The birthday must be bound before the first long press; otherwise an
                // UninitializedPropertyAccessException is thrown for "bDay".
                if (birthdayEntry != null) {
                    listener.onItemLongClick(birthdayEntry, compactBirthdayViewHolder);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("bDay");
                    throw null;
                }
        }
    }
}
