/*
 * Shows a bottom sheet with the details of one backup file and lets the user choose which parts to
 * restore: birthdays, reminders and settings. onCreate restores the file Uri from saved state.
 * onViewCreated subscribes to the view model's list of view states and then asks it to load that
 * Uri. Each state the view model sends updates its own group of views, and the restore button
 * passes the three checkbox values back to the view model. The reminders checkbox is kept in line
 * with the calendar permission through its click listener, the permission result and onResume.
 */
package app.restore

import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.birthday.ui.BindingBottomSheetFragment
import app.restore.RestoreDataViewModel.BackupDetails
import app.restore.RestoreDataViewModel.BirthdaysState
import app.restore.RestoreDataViewModel.ErrorMessage
import app.restore.RestoreDataViewModel.FileState
import app.restore.RestoreDataViewModel.Finished
import app.restore.RestoreDataViewModel.RemindersState
import app.restore.RestoreDataViewModel.RestoreButtonState
import app.restore.RestoreDataViewModel.SettingsState
import com.zalteno.fbbirthdayfetcher.R
import com.zalteno.fbbirthdayfetcher.databinding.FragmentRestoreDataBinding
import java.text.SimpleDateFormat
import java.util.Locale
import utils.hasCalendarPermission
import utils.requestCalendarPermission
import utils.setVisible

internal class RestoreDataFragment :
    BindingBottomSheetFragment<FragmentRestoreDataBinding>(FragmentRestoreDataBinding::inflate) {
    /**
     * Must be set before the view is created, because onViewCreated passes it to loadBackup;
     * reading it unset throws UninitializedPropertyAccessException.
     * It is kept in the saved state, so a recreated sheet reads the same file.
     */
    lateinit var uri: Uri
    /**
     * Formats the backup time as day, short month name in the device locale, four-digit year and
     * 24-hour time. It is built once per fragment and only used from the observer.
     */
    private val dateFormat = SimpleDateFormat("dd MMM, yyyy - HH:mm", Locale.getDefault())
    /**
     * Created on first access, which happens in onViewCreated. Because the provider is scoped to
     * this fragment, a recreated fragment gets the same view model, and this block points its
     * lifecycle at the new fragment's lifecycle.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(RestoreDataViewModel::class.java).apply {
            lifecycle = this@RestoreDataFragment.lifecycle
        }
    }
    /**
     * Defaults to a no-op and is called right after the sheet dismisses itself on Finished. It is
     * not kept in saved state, so after recreation it is a no-op again unless the caller sets it.
     */
    var onFinished: () -> Unit = {}

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        // Results for any other request code are ignored. An empty grantResults, as when the
        // request is cancelled, is handled like a denial.
        if (requestCode == 1001) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // On a grant the reminders box is ticked, so the user does not need to tap it a
                // second time.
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

    // The calendar permission seen when the sheet last resumed; null before the first time.
    private var calendarPermission: Boolean? = null

    override fun onResume() {
        super.onResume()
        // Keeps the reminders checkbox in step with the real calendar permission each time the
        // permission changes, so a grant or revoke made outside the app shows up. Otherwise what
        // the user last ticked stays.
        if (calendarPermission != hasCalendarPermission()) {
            calendarPermission = hasCalendarPermission()
            binding.cbReminders.isChecked = hasCalendarPermission()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each emission is a collection of states, applied in order. Every state type writes only
        // to its own views, so a later state of the same type overrides an earlier one.
        viewModel.viewStates.observe(
            this,
            Observer { states ->
                for (state in states) {
                    when (state) {
                        is FileState -> {
                            // INITIAL shows the spinner. Every other status hides the spinner and
                            // shows the icon for that status.
                            when (state.status) {
                                FileStatus.NORMAL -> {
                                    binding.imgBackupFile.setImageResource(
                                        R.drawable.ic_baseline_file_24
                                    )
                                    binding.pbLoading.setVisible(false)
                                }

                                FileStatus.CORRUPT -> {
                                    binding.imgBackupFile.setImageResource(R.drawable.ic_corrupt_file)
                                    binding.pbLoading.setVisible(false)
                                }

                                FileStatus.LOCKED -> {
                                    binding.imgBackupFile.setImageResource(R.drawable.ic_locked_file)
                                    binding.pbLoading.setVisible(false)
                                }

                                FileStatus.INITIAL -> {
                                    binding.pbLoading.visibility = View.VISIBLE
                                    // A transparent drawable clears any earlier file icon while
                                    // the file loads.
                                    binding.imgBackupFile.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
                                }
                            }
                        }

                        is ErrorMessage -> {
                            if (state.visible) {
                                binding.tvErrorMsg.visibility = View.VISIBLE
                                binding.tvErrorMsg.text = state.message
                            } else {
                                binding.tvErrorMsg.setVisible(false)
                            }
                        }

                        is BackupDetails -> {
                            // When there is no backup, the whole details group is hidden and the
                            // text fields are left as they were.
                            if (state.hasBackup) {
                                binding.groupBackupDetails.visibility = View.VISIBLE
                                binding.tvBackupDate.text = dateFormat.format(state.timestamp)
                                binding.tvDevice.text = "${state.brand} ${state.model}"
                                binding.tvVersion.text = "v${state.version}"
                            } else {
                                binding.groupBackupDetails.setVisible(false)
                            }
                        }

                        is BirthdaysState -> {
                            if (state.visible) {
                                binding.tvBirthdays.visibility = View.VISIBLE
                                binding.cbBirthdays.visibility = View.VISIBLE
                            } else {
                                binding.tvBirthdays.setVisible(false)
                                binding.cbBirthdays.setVisible(false)
                            }
                            if (state.loading) {
                                binding.cbBirthdays.setVisible(true)
                                binding.imgBirthdayLoading.visibility = View.VISIBLE
                                // Starts whatever drawable is already in the loading image, but
                                // only if it can animate. Otherwise nothing animates.
                                val animDrawable =
                                    binding.imgBirthdayLoading.drawable as? Animatable
                                animDrawable?.start()
                            }
                            if (state.checked) {
                                binding.cbBirthdays.setVisible(true)
                                // Replaces the loading drawable with the check-mark animation.
                                // create may return null, which leaves the image empty and skips
                                // start().
                                val animDrawable =
                                    AnimatedVectorDrawableCompat.create(requireContext(), R.drawable.avd_check_mark)
                                binding.imgBirthdayLoading.setImageDrawable(animDrawable)
                                animDrawable?.start()
                            }
                        }

                        is RemindersState -> {
                            if (state.visible) {
                                binding.tvReminders.visibility = View.VISIBLE
                                binding.cbReminders.visibility = View.VISIBLE
                            } else {
                                binding.tvReminders.setVisible(false)
                                binding.cbReminders.setVisible(false)
                            }
                            if (state.loading) {
                                binding.cbReminders.setVisible(true)
                                binding.imgRemindersLoading.visibility = View.VISIBLE
                                val animDrawable =
                                    binding.imgRemindersLoading.drawable as? Animatable
                                animDrawable?.start()
                            }
                            if (state.checked) {
                                binding.cbReminders.setVisible(true)
                                val animDrawable =
                                    AnimatedVectorDrawableCompat.create(requireContext(), R.drawable.avd_check_mark)
                                binding.imgRemindersLoading.setImageDrawable(animDrawable)
                                animDrawable?.start()
                            }
                        }

                        is SettingsState -> {
                            if (state.visible) {
                                binding.tvSettings.visibility = View.VISIBLE
                                binding.cbSettings.visibility = View.VISIBLE
                            } else {
                                binding.tvSettings.setVisible(false)
                                binding.cbSettings.setVisible(false)
                            }
                            if (state.loading) {
                                binding.cbSettings.setVisible(true)
                                binding.imgSettingsLoading.visibility = View.VISIBLE
                                val animDrawable =
                                    binding.imgSettingsLoading.drawable as? Animatable
                                animDrawable?.start()
                            }
                            if (state.checked) {
                                binding.cbSettings.setVisible(true)
                                val animDrawable =
                                    AnimatedVectorDrawableCompat.create(requireContext(), R.drawable.avd_check_mark)
                                binding.imgSettingsLoading.setImageDrawable(animDrawable)
                                animDrawable?.start()
                            }
                        }

                        is Finished -> {
                            // The sheet is dismissed before the callback runs. Because the sheet
                            // cannot be cancelled, this and the cancel button are the only ways it
                            // closes.
                            dismiss()
                            onFinished()
                        }

                        is RestoreButtonState -> {
                            // The view model alone decides whether a restore can start. No
                            // checkbox state is consulted here.
                            binding.btnRestore.isEnabled = state.enabled
                        }
                    }
                }
            })
        // This reads uri, so the caller must set it first or it must be restored in onCreate. On
        // recreation it runs again for the same Uri on the same view model.
        viewModel.loadBackup(uri)


        binding.btnCancel.setOnClickListener { dismiss() }
        // The checkbox has already toggled itself when this runs. The listener only starts the
        // permission request, and the answer comes back through onRequestPermissionsResult.
        binding.cbReminders.setOnClickListener {
            if (!hasCalendarPermission()) {
                requestCalendarPermission(fragment = this)
            }
        }
        binding.btnRestore.setOnClickListener {
            // Arguments go in the order birthdays, reminders, settings, using each box's current
            // checked state.
            viewModel.restore(
                binding.cbBirthdays.isChecked,
                binding.cbReminders.isChecked,
                binding.cbSettings.isChecked
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and taps outside do not close the sheet.
        isCancelable = false
        // The Uri is only taken from saved state when one exists. On first creation the caller's
        // value is used.
        savedInstanceState?.getParcelable<Uri>("uri")?.let { uri = it }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This reads uri, so saving state also requires it to be set.
        outState.putParcelable("uri", uri)
    }


}
