package app.restore

import android.net.Uri
import android.provider.Settings
import app.date.RestoreBackup
import com.zalteno.fbbirthdayfetcher.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RestoreBackupCoroutine(
    private val viewModel: RestoreDataViewModel,
    private val restoreDefaults: Boolean,
    private val restoreSettings: Boolean,
    private val restoreReminders: Boolean,
    private val backupUri: Uri
) {

    suspend fun restore() {
        // Disables the option before marking the sections in progress. Sections not selected get
        // an empty item.
        viewModel.items.value = viewModel.buildState(
            EnabledOption(false),
            NullStateA()
        )
        viewModel.items.value = viewModel.buildState(
            if (restoreDefaults) ConfigFlagsA(inProgress = true) else EmptyItem(),
            if (restoreSettings) ConfigFlagsB(inProgress = true) else EmptyItem(),
            if (restoreReminders) ConfigFlagsC(inProgress = true) else EmptyItem()
        )

        // Reuses the JSON decrypted during fetch, so the file is decrypted again only when nothing
        // was cached.
        val decryptedJson = viewModel.json ?: withContext(Dispatchers.IO) {
            DecryptedJsonLoader(viewModel, backupUri).load()
        }
        val sameDeviceAndroidId = decryptedJson.optString("androidId")
        val deviceAndroidId: String = Settings.Secure.getString(
            App.applicationContext.contentResolver,
            Settings.Secure.ANDROID_ID
        )
        // Same device only when the backup's androidId equals this device's ANDROID_ID.
        val sameDevice = sameDeviceAndroidId == deviceAndroidId
        withContext(Dispatchers.Default) {
            RestoreBackup(null, {
                when (it) {
                    "bDays" -> {
                        // The callback runs on Dispatchers.Default, so updates must use postValue.
                        // Setting value directly from a background thread throws.
                        viewModel.items.postValue(
                            viewModel.buildState(ConfigFlagsA(completed = true))
                        )
                    }
                    "reminders" -> {
                        viewModel.items.postValue(
                            viewModel.buildState(ConfigFlagsC(completed = true))
                        )
                    }
                    "settings" -> {
                        viewModel.items.postValue(
                            viewModel.buildState(ConfigFlagsB(completed = true))
                        )
                    }
                }
            }, decryptedJson, restoreSettings, restoreDefaults, sameDevice, restoreReminders)
        }
        // Runs on the caller's context after RestoreBackup returns, once every selected section
        // has reported.
        viewModel.items.value = viewModel.buildState(NullStateA(), NullStateB())
    }
}
