package app.restore

import android.app.Application
import android.net.Uri
import androidx.lifecycle.coroutineScope
import app.date.StateViewModel
import kotlinx.coroutines.launch
import org.json.JSONObject

/** State of the chosen backup file, shown by its icon. */
enum class FileStatus { INITIAL, NORMAL, CORRUPT, LOCKED }

/**
 * View model of the restore sheet: reads the chosen backup file, tells what it holds and restores
 * the parts the user picks.
 */
class RestoreDataViewModel(app: Application) : StateViewModel(app) {

    /** The decrypted backup, once read. */
    var json: JSONObject? = null

    /**
     * Set by loadBackup. Calling restore() before loadBackup throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var uri: Uri

    data class FileState(val status: FileStatus = FileStatus.INITIAL) : State

    data class BackupDetails(
        val hasBackup: Boolean = false,
        val timestamp: Long = 0,
        val model: String = "",
        val brand: String = "",
        val version: String = ""
    ) : State

    data class BirthdaysState(
        val visible: Boolean = true,
        val loading: Boolean = false,
        val checked: Boolean = false
    ) : State

    data class SettingsState(
        val visible: Boolean = true,
        val loading: Boolean = false,
        val checked: Boolean = false
    ) : State

    data class RemindersState(
        val visible: Boolean = true,
        val loading: Boolean = false,
        val checked: Boolean = false
    ) : State

    data class RestoreButtonState(val enabled: Boolean = true) : State

    /** Shown while [visible]; a blank message hides it. */
    data class ErrorMessage(val message: String = "", val visible: Boolean = message.isNotBlank()) : State

    /** The restore is done. */
    class Finished : State

    fun loadBackup(uri: Uri) {
        // Stored before the launch so a later restore() reads the same file.
        this.uri = uri
        lifecycle.coroutineScope.launch {
            FetchBackupDetails(this@RestoreDataViewModel, uri).fetch()
        }
    }

    fun restore(birthdays: Boolean, reminders: Boolean, settings: Boolean) {
        lifecycle.coroutineScope.launch {
            // The argument order here is birthdays, settings, reminders, unlike this method's
            // parameters. Keep it when editing either.
            RestoreBackupCoroutine(this@RestoreDataViewModel, birthdays, settings, reminders, uri).restore()
        }
    }
}
