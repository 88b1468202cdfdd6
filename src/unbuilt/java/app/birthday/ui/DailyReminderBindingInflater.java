package app.birthday.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.databinding.DailyReminderSettingsBinding;
import fa.q_2;
import ga.g_2;

/**
 * Function object that inflates the daily reminder layout; it takes three arguments: inflater,
 * parent and the attach flag.
 */
public final class DailyReminderBindingInflater extends g_2 implements q_2 {

    public static final DailyReminderBindingInflater INSTANCE = new DailyReminderBindingInflater();

    public DailyReminderBindingInflater() {
        super(3, DailyReminderSettingsBinding.class,
                "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/zalteno/fbbirthdayfetcher/databinding/FragmentDailyReminderSettingsBinding;"
        );
    }

    @Override
    public Object j(Object inflater, Object parent, Object attachToParent) {
        // The arguments arrive untyped and are cast in order, so the caller must pass them in this
        // order.
        return DailyReminderSettingsBinding.inflate((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attachToParent);
    }

}
