/*
 * Runs the restore of the selected sections and drives the progress states. It disables the button
 * and marks the chosen sections as loading. It then takes the JSON cached by FetchBackupDetails,
 * or decrypts again if none is cached, and hands it to app.date.restore on the Default dispatcher,
 * which reports each finished section by key. The starting and final states are set directly, so
 * restore is expected on the main thread.
 */
package app.restore

import android.net.Uri
import android.provider.Settings
import app.date.StateViewModel.EmptyState
import app.restore.RestoreDataViewModel.BirthdaysState
import app.restore.RestoreDataViewModel.Finished
import app.restore.RestoreDataViewModel.RemindersState
import app.restore.RestoreDataViewModel.RestoreButtonState
import app.restore.RestoreDataViewModel.SettingsState
import com.zalteno.fbbirthdayfetcher.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RestoreBackupCoroutine(
    private val viewModel: RestoreDataViewModel,
    private val restoreBirthdays: Boolean,
    private val restoreSettings: Boolean,
    private val restoreReminders: Boolean,
    private val backupUri: Uri
) {

    suspend fun restore() {
        viewModel.viewStates.value = viewModel.states(
            RestoreButtonState(false)
        )
        viewModel.viewStates.value = viewModel.states(
            if (restoreBirthdays) BirthdaysState(loading = true) else EmptyState(),
            if (restoreSettings) SettingsState(loading = true) else EmptyState(),
            if (restoreReminders) RemindersState(loading = true) else EmptyState()
        )

        // The cached JSON is used when present, so the file is decrypted only once after a
        // successful fetch.
        val decryptedJson = viewModel.json ?: withContext(Dispatchers.IO) {
            DecryptedJsonLoader(viewModel, backupUri).load()
        }
        val backupAndroidId = decryptedJson.optString("androidId")
        val deviceAndroidId: String = Settings.Secure.getString(
            App.context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        // Compares Android IDs to tell restore whether the backup came from this device.
        val sameDevice = backupAndroidId == deviceAndroidId
        withContext(Dispatchers.Default) {
            app.date.restore(decryptedJson, restoreSettings, {
                // Callback keys map to sections: bDays, reminders and settings each mark their
                // section as checked, and any other key is ignored. It can run on a background
                // thread, so updates use postValue.
                when (it) {
                    "bDays" -> {
                        viewModel.viewStates.postValue(
                            viewModel.states(BirthdaysState(checked = true))
                        )
                    }
                    "reminders" -> {
                        viewModel.viewStates.postValue(
                            viewModel.states(RemindersState(checked = true))
                        )
                    }
                    "settings" -> {
                        viewModel.viewStates.postValue(
                            viewModel.states(SettingsState(checked = true))
                        )
                    }
                }
            }, restoreBirthdays, sameDevice, restoreReminders)
        }
        // Finished is set only after restore returns, because withContext suspends until the
        // background work completes.
        viewModel.viewStates.value = viewModel.states(Finished())
    }
}
