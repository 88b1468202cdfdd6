/*
 * Shows a bottom sheet where the user picks which of birthdays, reminders and settings to back up.
 * The backup button opens a system create-document picker, and the chosen location is passed with
 * the three checkbox states to the view model. The sheet is then drawn from the view model's
 * `viewStates`: each emission is a list of state objects, and each object updates one part of the
 * sheet, such as a button, whether the sheet can be dismissed, a row's progress icon or the
 * success panel. The reminders box depends on calendar access: ticking it without access unticks
 * it and asks for permission, and `onResume` re-syncs the box when access changed.
 */
package app.restore

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.birthday.ui.BindingBottomSheetFragment
import com.zalteno.fbbirthdayfetcher.R
import androidx.activity.result.contract.ActivityResultContracts.CreateDocument as CreateDocumentContract
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat as AnimatedDrawable
import com.zalteno.fbbirthdayfetcher.databinding.FragmentBackupDataBinding
import logging.Logger
import utils.hasCalendarPermission
import utils.setVisible
import java.text.SimpleDateFormat
import java.util.Locale

class BackupDataFragment : BindingBottomSheetFragment<FragmentBackupDataBinding>(FragmentBackupDataBinding::inflate) {

    companion object {

        /**
         * Matched in `onRequestPermissionsResult` to tell the calendar request apart from any
         * other permission result.
         */
        private const val CALENDAR_PERMISSION_REQUEST_CODE = 1001
    }

    /**
     * Lazy, so the view model is fetched on first use rather than at construction; it is scoped to
     * this fragment and is given the fragment's lifecycle once, when first fetched.
     */
    private val viewModel: BackupDataViewModel by lazy {

        ViewModelProvider(this).get(BackupDataViewModel::class.java).also {

            it.lifecycle = this.lifecycle
        }
    }

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment starts. The checkbox values are read when the picker returns, not when the button
     * was pressed.
     */
    private val backupFileLauncher = registerForActivityResult(CreateDocumentContract()) { uri ->

        if (uri != null) {

            // A null uri means the picker was dismissed without choosing a file, so no backup
            // starts.
            viewModel.startBackup(
                binding.cbBirthdays.isChecked,
                binding.cbReminders.isChecked,
                binding.cbSettings.isChecked,
                uri
            )
        }
    }

    // The calendar permission seen when the sheet last resumed; null before the first time.
    private var calendarPermission: Boolean? = null

    override fun onResume() {
        super.onResume()

        // Reminders follow the calendar permission whenever it changed since the last resume, so
        // access granted or revoked in system settings is reflected here.
        // Otherwise a box the user unticked stays unticked.
        if (calendarPermission != hasCalendarPermission()) {
            calendarPermission = hasCalendarPermission()
            binding.cbReminders.isChecked = hasCalendarPermission()
        }
    }

    /**
     * Only the calendar request code is handled; results for any other code are ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {

        when (requestCode) {

            CALENDAR_PERMISSION_REQUEST_CODE -> {

                // An empty grantResults array means the permission request was
                // interrupted and is treated as a denial.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // The click that triggered the request had already unticked the box, so it is
                    // ticked here on the user's behalf.
                    binding.cbReminders.isChecked = true
                } else {

                    Toast.makeText(
                        context,
                        getString(R.string.calendar_permission_error_message),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    /**
     * Wires the click listeners first, then subscribes to view states so that later states drive
     * the same views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        with(binding) {

            btnCancel.setOnClickListener {

                dismiss()
            }

            // A checkbox click listener runs after the toggle, so `isChecked` is the new value the
            // user just chose.
            cbReminders.setOnClickListener {

                // Reminders are read from the calendar, so the box stays unchecked until access is granted
                if (binding.cbReminders.isChecked && !hasCalendarPermission()) {

                    binding.cbReminders.isChecked = false
                    // Both read and write are requested, but the result handler only checks
                    // `grantResults[0]`, which is the `READ_CALENDAR` entry.
                    requestPermissions(
                        arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR),
                        CALENDAR_PERMISSION_REQUEST_CODE
                    )
                }
            }

            btnBackup.setOnClickListener {

                // The suggested file name fills `R.string.backup_file_name` with "1" and the
                // current time formatted as day, abbreviated month and two-digit year in the
                // default locale. The result is upper-cased, so a month name like "Mar" becomes
                // "MAR".
                backupFileLauncher.launch(
                    getString(
                        R.string.backup_file_name, "1", SimpleDateFormat(
                            "ddMMMyy",
                            Locale.getDefault()
                        ).format(System.currentTimeMillis()).uppercase()
                    )
                )
            }
        }

        // Each emission is processed in list order, so a later state in the same list overrides an
        // earlier one for the same view.
        viewModel
            .viewStates
            .observe(
                this
            ) {
                for (viewState in it) {

                    Logger.log("BackupDataBSFragment", "render: $viewState")

                    // States that match no branch, such as the `EmptyState` sent when birthdays
                    // are not selected, leave the sheet unchanged.
                    when (viewState) {

                        is BackupDataViewModel.CancelableState -> {

                            // While false, back presses and taps outside the sheet do not dismiss
                            // it, which keeps it open during a running backup.
                            isCancelable = viewState.isCancelable
                        }

                        is BackupDataViewModel.BackupButtonState -> {

                            binding.btnBackup.isEnabled = viewState.isEnabled
                        }

                        is BackupDataViewModel.SuccessState -> {

                            // On success the panel shows the message, and the share button sends
                            // the backup file to an app picked from a chooser.
                            if (viewState.isWorkDone) {

                                binding.groupSuccessView.visibility = View.VISIBLE
                                binding.tvSuccessMessage.text = viewState.message

                                binding
                                    .fabShareFile
                                    .setOnClickListener { shareButton ->

                                        shareButton.context.startActivity(
                                            Intent.createChooser(
                                                Intent(Intent.ACTION_SEND).apply {

                                                    // A wildcard type lets any app that accepts a stream
                                                    // appear in the chooser.
                                                    type = "*/*"
                                                    putExtra(Intent.EXTRA_STREAM, viewState.uri)
                                                    // Without this grant, the receiving app could not
                                                    // open the document behind the uri.
                                                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                                },
                                                null
                                            )
                                        )
                                    }
                            } else {

                                // Hides the success panel whenever a success state arrives without
                                // `isWorkDone` set.
                                binding.groupSuccessView.setVisible(false)
                            }
                        }

                        is BackupDataViewModel.CancelButtonState -> {

                            binding.btnCancel.isEnabled = viewState.isEnabled
                        }

                        is BackupDataViewModel.BirthdaysState -> {

                            // Replaces the row's progress drawable with a check-mark animation.
                            // `create` can return null, so the animation only starts if it was
                            // built.
                            if (viewState.isWorkDone) {

                                val frameAnimation = AnimatedDrawable.create(
                                    requireContext(),
                                    R.drawable.avd_check_mark
                                )

                                binding
                                    .imgBirthdayLoading
                                    .setImageDrawable(
                                        frameAnimation
                                    )

                                frameAnimation?.start()
                            }

                            // Shows the row's checkbox and icon, and starts the icon's current
                            // drawable if it can animate.
                            if (viewState.shouldBackup) {

                                binding.cbBirthdays.setVisible(true)
                                binding.imgBirthdayLoading.visibility = View.VISIBLE

                                if (binding.imgBirthdayLoading.drawable is Animatable) {

                                    (binding.imgBirthdayLoading.drawable as Animatable).start()
                                }
                            }

                            // Hides the whole birthdays row (label, box and icon).
                            if (viewState.isErrorOccurred) {

                                binding.tvBirthdays.setVisible(false)
                                binding.cbBirthdays.setVisible(false)
                                binding.imgBirthdayLoading.setVisible(false)
                            }
                        }

                        is BackupDataViewModel.RemindersState -> {

                            // Same as the birthdays row: swaps the reminders icon for an animated
                            // check mark when that part is written.
                            if (viewState.isWorkDone) {

                                val frameAnimation = AnimatedDrawable.create(
                                    requireContext(),
                                    R.drawable.avd_check_mark
                                )

                                binding
                                    .imgRemindersLoading
                                    .setImageDrawable(
                                        frameAnimation
                                    )

                                frameAnimation?.start()
                            }

                            // Shows the reminders row while it is being backed up and animates its
                            // current icon.
                            if (viewState.shouldBackup) {

                                binding.cbReminders.setVisible(true)
                                binding.imgRemindersLoading.visibility = View.VISIBLE

                                if (binding.imgRemindersLoading.drawable is Animatable) {

                                    (binding.imgRemindersLoading.drawable as Animatable).start()
                                }
                            }

                            // Hides the reminders row; this is also sent when reminders were not
                            // selected.
                            if (viewState.isErrorOccurred) {

                                binding.tvReminders.setVisible(false)
                                binding.cbReminders.setVisible(false)
                                binding.imgRemindersLoading.setVisible(false)
                            }
                        }

                        is BackupDataViewModel.SettingsState -> {

                            // Same as the other rows: an animated check mark replaces the settings
                            // progress icon.
                            if (viewState.isWorkDone) {

                                val frameAnimation = AnimatedDrawable.create(
                                    requireContext(),
                                    R.drawable.avd_check_mark
                                )

                                binding
                                    .imgSettingsLoading
                                    .setImageDrawable(
                                        frameAnimation
                                    )

                                frameAnimation?.start()
                            }

                            // Shows the settings row while it is being backed up and animates its
                            // current icon.
                            if (viewState.shouldBackup) {

                                binding.cbSettings.setVisible(true)
                                binding.imgSettingsLoading.visibility = View.VISIBLE

                                if (binding.imgSettingsLoading.drawable is Animatable) {

                                    (binding.imgSettingsLoading.drawable as Animatable).start()
                                }
                            }

                            // Hides the settings row; this is also sent when settings were not
                            // selected.
                            if (viewState.isErrorOccurred) {

                                binding.tvSettings.setVisible(false)
                                binding.cbSettings.setVisible(false)
                                binding.imgSettingsLoading.setVisible(false)
                            }
                        }

                        else -> {

                        }
                    }
                }
            }

    }
}
