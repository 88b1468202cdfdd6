/*
 * Each state class describes one part of the backup sheet: whether the sheet can be dismissed,
 * whether the buttons are enabled, each part's progress and errors, and the file that was written.
 * startBackup runs the work in the coroutine scope of lifecycle, so the work is cancelled when the
 * sheet's lifecycle ends.
 */
package app.restore

import android.app.Application
import android.net.Uri
import androidx.lifecycle.coroutineScope
import app.date.StateViewModel
import kotlinx.coroutines.launch

/**
 * View model of the backup sheet: runs the backup into the chosen file and publishes its progress.
 */
class BackupDataViewModel(app: Application) : StateViewModel(app) {

    data class CancelableState(val isCancelable: Boolean = true) : State

    data class BackupButtonState(val isEnabled: Boolean = true) : State

    data class CancelButtonState(val isEnabled: Boolean = true) : State

    /** The backup is written to [uri]; [message] names the file. */
    data class SuccessState(val message: String, val uri: Uri) : State {
        /**
         * This flag is declared in the body, not the constructor, so it is always true and is left
         * out of equals and copy.
         */
        val isWorkDone = true
    }

    data class BirthdaysState(
        val shouldBackup: Boolean = false,
        val isWorkDone: Boolean = false,
        val isErrorOccurred: Boolean = false
    ) : State

    data class RemindersState(
        val shouldBackup: Boolean = false,
        val isWorkDone: Boolean = false,
        val isErrorOccurred: Boolean = false
    ) : State

    data class SettingsState(
        val shouldBackup: Boolean = false,
        val isWorkDone: Boolean = false,
        val isErrorOccurred: Boolean = false
    ) : State

    fun startBackup(
        shouldBackupBirthday: Boolean,
        shouldBackupReminders: Boolean,
        shouldBackupSettings: Boolean,
        uri: Uri
    ) {
        // lifecycle is lateinit. If the sheet has not assigned it, this throws
        // UninitializedPropertyAccessException.
        lifecycle.coroutineScope.launch {
            startBackupCoroutine(shouldBackupBirthday, shouldBackupReminders, shouldBackupSettings, uri)
        }
    }
}
