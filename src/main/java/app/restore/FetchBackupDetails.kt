/*
 * Reads a chosen backup and turns its header fields into view states for the restore screen.
 * Decryption goes through DecryptedJsonLoader on the IO dispatcher, which also leaves the JSON
 * cached on the view model for RestoreBackupCoroutine. Every state is published by assigning
 * viewStates.value directly, so for LiveData fetch has to run on the main thread.
 */
package app.restore

import android.net.Uri
import app.date.getCurrentUserId
import app.restore.RestoreDataViewModel.BackupDetails
import app.restore.RestoreDataViewModel.BirthdaysState
import app.restore.RestoreDataViewModel.ErrorMessage
import app.restore.RestoreDataViewModel.FileState
import app.restore.RestoreDataViewModel.RemindersState
import app.restore.RestoreDataViewModel.RestoreButtonState
import app.restore.RestoreDataViewModel.SettingsState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class FetchBackupDetails(
    private val viewModel: RestoreDataViewModel,
    private val backupUri: Uri
) {

    /**
     * Publishes FileStatus.INITIAL first, then waits one second before decrypting, so that state stays
     * visible for at least that long.
     */
    suspend fun fetch() {

        viewModel.viewStates.value = viewModel.states(
            FileState(FileStatus.INITIAL)
        )
        delay(1000)
        val decryptedJson = withContext(Dispatchers.IO) {
            DecryptedJsonLoader(viewModel, backupUri).load()
        }
        // A missing cUser key marks the file as corrupt. This also covers the empty JSONObject
        // returned when the stream could not be opened.
        if (decryptedJson.has("cUser")) {
            val cUserId = decryptedJson.optString("cUser")
            // The opt getters fall back to default values for absent keys, so a partial header
            // does not throw.
            val backupDate = decryptedJson.optLong("backupDate")
            val model = decryptedJson.optString("model")
            val manufacturer = decryptedJson.optString("manufacturer")
            val appVersionName = decryptedJson.optString("appVersionName")
            val hasValidData = true
            // Only a backup made by the currently logged-in user unlocks restore. Each section
            // flag only records whether its key exists: bDays, settings or remindersIncluded.
            if (cUserId == getCurrentUserId()) {
                viewModel.viewStates.value = viewModel.states(
                    FileState(FileStatus.NORMAL),
                    BackupDetails(
                        hasValidData,
                        backupDate,
                        model,
                        manufacturer,
                        appVersionName
                    ),
                    BirthdaysState(decryptedJson.has("bDays")),
                    SettingsState(decryptedJson.has("settings")),
                    RemindersState(decryptedJson.has("remindersIncluded")),
                    RestoreButtonState(true),
                    ErrorMessage()
                )
            } else {
                // On a mismatched user, the file shows as locked, the details are reset and the
                // restore button stays disabled.
                viewModel.viewStates.value = viewModel.states(
                    FileState(FileStatus.LOCKED),
                    BackupDetails(),
                    RestoreButtonState(false),
                    ErrorMessage(message = "Logged in account doesn't match with backup's account. Please select correct backup")
                )
            }
        } else {
            viewModel.viewStates.value = viewModel.states(
                FileState(FileStatus.CORRUPT),
                BackupDetails(),
                RestoreButtonState(false),
                ErrorMessage(message = "Corrupt Backup\nPlease select correct backup")
            )
        }
    }
}
