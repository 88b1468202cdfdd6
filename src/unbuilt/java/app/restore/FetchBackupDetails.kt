package app.restore

import android.net.Uri
import app.date.getCurrentUserId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class FetchBackupDetails(
    private val viewModel: RestoreDataViewModel,
    private val backupUri: Uri
) {

    /**
     * Publishes state 1 first, then waits one second before decrypting, so that state stays
     * visible for at least that long.
     */
    suspend fun fetch() {

        viewModel.items.value = viewModel.buildState(
            FileStateHolder(1)
        )
        delay(1000)
        val decryptedJson = withContext(Dispatchers.IO) {
            DecryptedJsonLoader(viewModel, backupUri).load()
        }
        // A backup without "cUser" is treated as corrupt. This includes the empty object returned
        // when the file could not be opened.
        if (decryptedJson.has("cUser")) {
            val cUserId = decryptedJson.optString("cUser")
            val backupDate = decryptedJson.optLong("backupDate")
            val model = decryptedJson.optString("model")
            val manufacturer = decryptedJson.optString("manufacturer")
            val appVersionName = decryptedJson.optString("appVersionName")
            val hasValidData = true
            // Restore options are offered only when the backup's account matches the current user.
            // The presence of "bDays", "settings" and "remindersIncluded" decides which sections
            // are flagged.
            if (cUserId == getCurrentUserId()) {
                viewModel.items.value = viewModel.buildState(
                    FileStateHolder(2),
                    DeviceInfo(
                        hasValidData,
                        backupDate,
                        model,
                        manufacturer,
                        appVersionName
                    ),
                    ConfigFlagsA(decryptedJson.has("bDays")),
                    ConfigFlagsB(decryptedJson.has("settings")),
                    ConfigFlagsC(decryptedJson.has("remindersIncluded")),
                    EnabledOption(true),
                    ErrorInfo()
                )
            } else {
                viewModel.items.value = viewModel.buildState(
                    FileStateHolder(4),
                    DeviceInfo(),
                    EnabledOption(false),
                    ErrorInfo(errTextRes = "Logged in account doesn't match with backup's account. Please select correct backup")
                )
            }
        } else {
            viewModel.items.value = viewModel.buildState(
                FileStateHolder(3),
                DeviceInfo(),
                EnabledOption(false),
                ErrorInfo(errTextRes = "Corrupt Backup\nPlease select correct backup")
            )
        }
    }
}
