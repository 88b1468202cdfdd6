/*
 * Builds a JSON snapshot of user and device details, optionally adds the settings preferences and
 * the stored birthdays with their reminder data, then writes it AES-encrypted to the given Uri.
 * All work runs on the IO dispatcher. progressListener receives stage names as the steps finish:
 * "settings", "reminders", "bDays", "complete", or "error" if a step throws. Exceptions are
 * recorded to Crashlytics and not rethrown, so callers learn of a failure only through the
 * listener.
 */
package app.date

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.Settings
import prefs.PrefKey
import com.google.firebase.crashlytics.FirebaseCrashlytics
import utils.backupKey
import utils.getReminderMinutes
import utils.hasReminderPermission
import com.zalteno.fbbirthdayfetcher.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.security.Key
import javax.crypto.Cipher
import javax.crypto.CipherOutputStream
import javax.crypto.spec.SecretKeySpec

suspend fun backup(
    context: Context,
    uri: Uri,
    saveSettings: Boolean,
    saveDates: Boolean,
    backupReminders: Boolean,
    progressListener: (String) -> Unit
) {
    // Because the work runs on an IO thread, progressListener is called there too, and a listener
    // that touches views must switch to the main thread itself.
    withContext(Dispatchers.IO) {
        // The permission is read once before the loop, so every birthday uses the same result.
        val hasReminderPermission = hasReminderPermission()
        try {

            // The top-level object holds the user and device fields plus the optional "settings"
            // and "bDays" sections.
            val jsonObject = JSONObject()
            jsonObject.put("userName", PrefKey.USER_NAME.get(""))
            jsonObject.put("cUser", getCurrentUserId())
            // Epoch milliseconds at the moment the backup is built.
            jsonObject.put("backupDate", System.currentTimeMillis())
            jsonObject.put("model", Build.MODEL)
            jsonObject.put("manufacturer", Build.MANUFACTURER)
            jsonObject.put("brand", Build.BRAND)
            jsonObject.put("appVersionCode", 60)
            jsonObject.put("appVersionName", "2.0.2")
            val androidId =
                Settings.Secure.getString(App.context.contentResolver, Settings.Secure.ANDROID_ID)
            jsonObject.put("androidId", androidId)
            // Most settings are stored under their PrefKey.key name; the message and search
            // entries use literal names instead.
            if (saveSettings) {
                val settingsJson = JSONObject()
                settingsJson.put("default_message", PrefKey.DEFAULT_MESSAGE.get(""))
                settingsJson.put(PrefKey.THEME_MODE.key, PrefKey.THEME_MODE.get(""))
                settingsJson.put("advanced_search", PrefKey.ADVANCED_SEARCH.get(true))

                settingsJson.put(
                    PrefKey.DAILY_REMINDER_TIME.key,
                    PrefKey.DAILY_REMINDER_TIME.get(0L)
                )
                settingsJson.put(
                    PrefKey.ZODIAC_SIGN_ON_HOME_SCREEN.key,
                    PrefKey.ZODIAC_SIGN_ON_HOME_SCREEN.get(false)
                )
                settingsJson.put(
                    PrefKey.ZODIAC_SIGN_ON_PROFILE_SCREEN.key,
                    PrefKey.ZODIAC_SIGN_ON_PROFILE_SCREEN.get(false)
                )
                settingsJson.put(
                    PrefKey.ZODIAC_SIGN_ON_WIDGET.key,
                    PrefKey.ZODIAC_SIGN_ON_WIDGET.get(false)
                )
                settingsJson.put(
                    PrefKey.DAYS_LEFT_ON_HOME_SCREEN.key,
                    PrefKey.DAYS_LEFT_ON_HOME_SCREEN.get(false)
                )
                settingsJson.put(
                    PrefKey.DAYS_LEFT_ON_PROFILE_SCREEN.key,
                    PrefKey.DAYS_LEFT_ON_PROFILE_SCREEN.get(false)
                )
                settingsJson.put(
                    PrefKey.DAYS_LEFT_ON_WIDGET.key,
                    PrefKey.DAYS_LEFT_ON_WIDGET.get(false)
                )
                settingsJson.put(
                    PrefKey.DAILY_REMINDER_TIME.key,
                    PrefKey.DAILY_REMINDER_TIME.get(System.currentTimeMillis())
                )
                settingsJson.put(
                    PrefKey.DAILY_REMINDER_ENABLED.key,
                    PrefKey.DAILY_REMINDER_ENABLED.get(false)
                )
                settingsJson.put(
                    PrefKey.PER_EVENT_REMINDER.key,
                    PrefKey.PER_EVENT_REMINDER.get(false)
                )
                settingsJson.put(PrefKey.REMINDER_DAY.key, PrefKey.REMINDER_DAY.get(0))
                settingsJson.put(PrefKey.REMINDER_HOUR.key, PrefKey.REMINDER_HOUR.get(0))
                settingsJson.put(PrefKey.REMINDER_MINUTE.key, PrefKey.REMINDER_MINUTE.get(0))
                settingsJson.put(PrefKey.REMINDER_FOR_FAV.key, PrefKey.REMINDER_FOR_FAV.get(true))
                jsonObject.put("settings", settingsJson)
                // The delays only pace the progress callbacks; no data depends on them.
                delay(1000)
                progressListener("settings")
            }
            if (saveDates) {
                val dates = App.repository.getBirthdays()
                val bDaysArray = JSONArray()
                dates.forEach {
                    val birthDayJson = JSONObject()
                    birthDayJson.put("name", it.name)
                    birthDayJson.put("link", it.link)
                    birthDayJson.put("bDayString", it.bDayString)
                    birthDayJson.put("profilePicUrl", it.profilePicUrl)
                    birthDayJson.put("date", it.date)
                    birthDayJson.put("userId", it.label)
                    birthDayJson.put("contactId", it.count)
                    birthDayJson.put("isFav", it.hidden)
                    // Reminder data is added only when it was requested, the permission is held
                    // and the entry has a positive notifyAt; remindersIncluded is set on the first
                    // such entry and left alone afterwards.
                    if (backupReminders && hasReminderPermission) {
                        if (it.notifyAt > 0) {
                            birthDayJson.put("eventId", it.notifyAt)
                            birthDayJson.put("minutes", getReminderMinutes(it.notifyAt))
                            if (!jsonObject.has("remindersIncluded"))
                                jsonObject.put("remindersIncluded", true)
                        }
                    }
                    bDaysArray.put(birthDayJson)
                }
                jsonObject.put("bDays", bDaysArray)
                // "reminders" is reported whenever reminders were requested, even if no entry had
                // one or the permission was missing.
                if (backupReminders) {
                    delay(700)
                    progressListener("reminders")
                }
            }

            // This inner catch means a failed open, cipher setup or write still reports "error"
            // after the JSON has been built.
            try {
                val outputStream =
                    context.contentResolver.openOutputStream(uri)
                // If openOutputStream returns null, this block is skipped and the listener gets
                // neither "complete" nor "error".
                outputStream?.use {
                    // The JSON backup is written AES-encrypted
                    val stringToEncrypt = jsonObject.toString()
                    val secretKey: Key = SecretKeySpec(backupKey, "AES")
                    val cipher = Cipher.getInstance("AES")
                    cipher.init(Cipher.ENCRYPT_MODE, secretKey)
                    val cipherOutputStream =
                        CipherOutputStream(outputStream, cipher)
                    // toByteArray uses UTF-8, Kotlin's default charset.
                    cipherOutputStream.write(stringToEncrypt.toByteArray())
                    cipherOutputStream.flush()
                    // Closing the CipherOutputStream finishes the cipher, writing the final padded
                    // block, and closes the underlying stream; use then closes that stream again.
                    cipherOutputStream.close()
                    delay(1000)
                    progressListener("bDays")
                    delay(500)
                    progressListener("complete")
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                progressListener("error")
            }
        } catch (e: Exception) {
            // The outer catch covers failures while reading preferences or the repository and
            // while building the JSON.
            FirebaseCrashlytics.getInstance().recordException(e)
            progressListener("error")
        }
    }
}
