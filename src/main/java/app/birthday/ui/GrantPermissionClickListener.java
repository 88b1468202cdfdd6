/*
 * Handles two unrelated clicks, where kind decides what owner and extra are. For kind 0, owner is
 * the daily reminder sheet and extra is its binding. The reminder is switched on and scheduled
 * only when the app is exempt from battery optimizations; otherwise the time button shakes. For
 * any other kind, owner is a birthday row holder and extra is the list's action listener, and the
 * click sends a WhatsApp greeting.
 */
package app.birthday.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.adapter.BirthdayListAdapter;
import com.zalteno.fbbirthdayfetcher.databinding.DailyReminderSettingsBinding;
import app.date.CommonUtilsKt;
import app.model.BirthdayEntry;
import app.model.LabelFlag;
import prefs.PrefKey;
import app.viewholder.BirthdayViewHolder;
import scheduling.WorkScheduler;

import com.zalteno.fbbirthdayfetcher.R;

import java.util.ArrayList;
import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class GrantPermissionClickListener implements View.OnClickListener {
    /**
     * Owner and extra are cast to different types in each branch of onClick, so the constructor
     * arguments must match the kind passed with them.
     */
    public final Object owner;
    public final Object extra;
    public final int kind;

    public void onClick(View v) {
        switch (kind) {
            case 0:
                DailyReminderFragment fragment = (DailyReminderFragment) owner;
                DailyReminderSettingsBinding binding = (DailyReminderSettingsBinding) extra;
                Intrinsics.checkNotNullParameter(binding, "$this_with");
                if (CommonUtilsKt.isIgnoringBatteryOptimizations()) {
                    PrefKey.DAILY_REMINDER_ENABLED.set(Boolean.TRUE);

                    // Example: a chosen time of 07:30 at 09:00 now gives today 07:30:00, which has
                    // passed, so the stored time becomes tomorrow 07:30:00.
                    Calendar reminderTime = Calendar.getInstance();
                    // Only HOUR_OF_DAY, MINUTE and SECOND are set, so today's date is
                    // kept with the chosen time.
                    reminderTime.set(Calendar.HOUR_OF_DAY, fragment.calendar.get(Calendar.HOUR_OF_DAY));
                    reminderTime.set(Calendar.MINUTE, fragment.calendar.get(Calendar.MINUTE));
                    reminderTime.set(Calendar.SECOND, 0);
                    // A time already passed today moves to the next day.
                    if (reminderTime.before(Calendar.getInstance())) {
                        reminderTime.add(Calendar.DATE, 1);
                    }

                    PrefKey.DAILY_REMINDER_TIME.set(reminderTime.getTimeInMillis());
                    WorkScheduler.scheduleDailyReminder(fragment.requireContext());
                    WorkScheduler.scheduleDailyWork();
                    WorkScheduler.scheduleWidgetWork();

                    fragment.dismiss();
                } else {
                    Animation animation = AnimationUtils.loadAnimation(fragment.getContext(), R.anim.shake);
                    binding.btnTime.startAnimation(animation);
                }

                return;
            default:
                BirthdayViewHolder holder = (BirthdayViewHolder) owner;
                BirthdayListAdapter.Listener listener = (BirthdayListAdapter.Listener) extra;
                Intrinsics.checkNotNullParameter(listener, "$onActionListener");
                // With exactly one matching contact, the default message goes to it at once; zero
                // or several contacts are passed to the listener with the WHATSAPP view type.
                if (((ArrayList) holder.getFilteredContacts().getValue()).size() == 1) {
                    String number = ((LabelFlag) ((ArrayList) holder.getFilteredContacts().getValue()).get(0)).label;
                    BirthdayEntry birthday = holder.getBirthday();
                    CommonUtilsKt.sendWhatsAppMessage(number, birthday, PrefKey.DEFAULT_MESSAGE.get(""));
                } else {
                    listener.onItemAction(holder.getBirthday(), (ArrayList) holder.getFilteredContacts().getValue(), ContactNumberFragment.ViewType.WHATSAPP);
                }
        }

    }

    public GrantPermissionClickListener(Object owner, int kind, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }
}
