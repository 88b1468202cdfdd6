package app.birthday.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.zalteno.fbbirthdayfetcher.databinding.MenuBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import prefs.PrefKey

/**
 * Home menu sheet: add, import, backup, reminder and display settings, default message, advanced
 * search and PIN switches, feedback, rate, share, about and logout, each row wired to its
 * listener. [listener] is called by home once logout has cleared the web cookies.
 */
class MenuBottomSheet : BindingBottomSheetFragment<MenuBinding>(MenuBinding::inflate) {

    /**
     * Null until home sets it; CookieRemovalCallback then does nothing.
     */
    @JvmField
    var listener: (() -> Unit)? = null

    /** Run by [ValueCallbackListener] when a permission the sheet asked for is granted. */
    @JvmField
    var onGranted: () -> Unit = {}

    /** Outlives the sheet, so work started on logout is not cancelled when the sheet closes. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Starts LockActivity to set a PIN; the switch then follows the saved PIN_ENABLED. */
    @JvmField
    val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The sheet's views may be gone when the result arrives, hence the null-safe access.
            binding?.pinSwitch?.isChecked = PrefKey.PIN_ENABLED.get(false)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            // Advanced search defaults to on and the PIN lock to off when nothing is saved.
            toggleSwitch.isChecked = PrefKey.ADVANCED_SEARCH.get(true)
            pinSwitch.isChecked = PrefKey.PIN_ENABLED.get(false)
            // Attached after the initial isChecked, so loading the saved value does not fire the
            // listener.
            toggleSwitch.setOnCheckedChangeListener(ToggleCheckListener(0))

            // The number picks which of that listener's actions the row runs.
            llAdvancedSearch.setOnClickListener(AccountClickListener(this@MenuBottomSheet, 0))
            tvDisplaySettings.setOnClickListener(AccountClickListener(this@MenuBottomSheet, 1))
            tvLogout.setOnClickListener(AccountClickListener(this@MenuBottomSheet, 2))
            llPinLock.setOnClickListener(AccountClickListener(this@MenuBottomSheet, 3))

            tvFeedback.setOnClickListener(HelpClickListener(this@MenuBottomSheet, 0))
            tvBackup.setOnClickListener(HelpClickListener(this@MenuBottomSheet, 1))
            tvRate.setOnClickListener(HelpClickListener(this@MenuBottomSheet, 2))
            tvReminderSettings.setOnClickListener(HelpClickListener(this@MenuBottomSheet, 3))

            tvDailyReminder.setOnClickListener(ReminderClickListener(this@MenuBottomSheet, 0))
            tvDefaultMessage.setOnClickListener(ReminderClickListener(this@MenuBottomSheet, 1))
            tvShare.setOnClickListener(ReminderClickListener(this@MenuBottomSheet, 2))

            tvImport.setOnClickListener(MenuClickListener(this@MenuBottomSheet, 0))
            tvAbout.setOnClickListener(MenuClickListener(this@MenuBottomSheet, 1))
            tvAddBirthday.setOnClickListener(MenuClickListener(this@MenuBottomSheet, 2))
        }
    }
}
