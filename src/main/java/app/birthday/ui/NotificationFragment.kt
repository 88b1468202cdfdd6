package app.birthday.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.birthday.ActionClickListener
import app.birthday.MultiActionClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalteno.fbbirthdayfetcher.databinding.FragmentNotificationBinding
import prefs.PrefKey

/**
 * Notification settings sheet of the home screen: the daily birthday reminder on or off. Save
 * stores the choice and reports it through [onAction]; close leaves it unchanged.
 */
class NotificationFragment : BottomSheetDialogFragment() {

    /** Told the saved choice (daily reminder on or off). */
    var onAction: (Boolean) -> Unit = {}

    /** Set once the home list has loaded the stored birthdays, so there is something to remind of. */
    var birthdaysLoaded = false

    /**
     * Non-null only while the view exists.
     */
    private var binding: FragmentNotificationBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentNotificationBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding ?: return
        // Off when nothing has been saved.
        binding.swDailyReminder.isChecked = PrefKey.DAILY_REMINDER_ENABLED.get(false)
        binding.btnSave.setOnClickListener(MultiActionClickListener(7, this))
        binding.btnClose.setOnClickListener(ActionClickListener(7, this))
    }

    fun saveSettings() {
        // Without a view, nothing is saved and onAction is not called.
        val enabled = binding?.swDailyReminder?.isChecked ?: return
        PrefKey.DAILY_REMINDER_ENABLED.set(enabled)
        // Called after the preference is written, so onAction sees the stored value.
        onAction(enabled)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
