/*
 * Restores in a fixed order: settings first when asked for, then birthdays, then progress reports.
 * onProgress receives "settings", "reminders" and "bDays" in that order, each after a short delay.
 * Reminders are rebuilt through createReminder rather than copied from the backup.
 */
package app.date

import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import app.model.BirthdayEntry
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zalteno.fbbirthdayfetcher.App
import utils.canScheduleReminders
import utils.createReminder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** Restores a JSON backup previously exported. Settings are written to SharedPreferences
 *  and the night mode is reapplied, then birthdays + reminders are inserted. */
suspend fun restore(
    backup: JSONObject,
    restoreSettings: Boolean,
    onProgress: (String) -> Unit,
    birthdaysSelected: Boolean,
    keepContacts: Boolean,
    keepReminder: Boolean,
) {
    val backupDays = backup.optJSONArray("bDays")
    val toSave = mutableListOf<BirthdayEntry>()
    // Read once up front, so every entry in the loop uses the same permission result.
    val canReminder = canScheduleReminders()

    val settingsObj = backup.optJSONObject("settings")
    if (restoreSettings && settingsObj != null) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(App.instance!!).edit()
        settingsObj.keys().forEach { key ->
            try {
                // Only String, Boolean, Int and Long values are written; other JSON types, such as
                // doubles or nested objects, are skipped silently.
                when (val value = settingsObj.opt(key)) {
                    is String -> prefs.putString(key, value)
                    is Boolean -> prefs.putBoolean(key, value)
                    is Int -> prefs.putInt(key, value)
                    is Long -> prefs.putLong(key, value)
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        prefs.apply()
        // setDefaultNightMode is called on the Main dispatcher because it recreates visible
        // activities.
        withContext(Dispatchers.Main) {
            AppCompatDelegate.setDefaultNightMode(
                if (isDarkTheme(App.instance!!)) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
            )
        }
        delay(500)
        onProgress("settings")
    }

    // Without a "bDays" array or a birthday selection, only the settings are restored.
    if (!birthdaysSelected || backupDays == null) return
    for (i in 0 until backupDays.length()) {
        val day = backupDays.optJSONObject(i)
        val link = day.optString("link")
        val name = day.optString("name")
        val bDay = day.optString("bDayString")
        val picture = day.optString("profilePicUrl")
        val millis = day.optLong("date")
        val label = day.optString("userId")
        // Without keepContacts, every entry's count becomes 0.
        val contactId = if (keepContacts) day.optInt("contactId") else 0
        val hidden = day.optBoolean("isFav")
        // The stored "eventId" is used only as a flag showing that the entry had a reminder.
        val alarmMillis = day.optLong("eventId")
        val reminderMinutes = day.optInt("minutes")

        val savedDay = BirthdayEntry(link, name, bDay, picture, millis).apply {
            this.label = label
            this.count = contactId
            this.hidden = hidden
        }
        // A new reminder is created only when one existed in the backup and scheduling is
        // currently allowed.
        if (keepReminder && canReminder && alarmMillis > 0) {
            savedDay.notifyAt = createReminder(savedDay, reminderMinutes = reminderMinutes)
        }
        toSave.add(savedDay)
    }
    // All entries are inserted in one batch after the loop.
    App.repository.dao.insertAll(toSave)

    if (keepReminder) {
        delay(700)
        onProgress("reminders")
    }
    delay(1000)
    onProgress("bDays")
    delay(500)
}
