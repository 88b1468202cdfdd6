package prefs

import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.zalteno.fbbirthdayfetcher.App
import com.zalteno.fbbirthdayfetcher.data.StringListTypeToken

/**
 * The app's settings, each stored in the default SharedPreferences under [key]. The type of the
 * default given to [get] is the type read; lists are kept as their JSON text.
 */
enum class PrefKey {
    USER_NAME,
    PROFILE_PIC_URL,
    COVER_PIC_URL,
    PIN,
    PIN_ENABLED,
    THEME_MODE,
    ADVANCED_SEARCH,
    DEFAULT_MESSAGE,
    DAILY_REMINDER_ENABLED,
    DAILY_REMINDER_TIME,
    PER_EVENT_REMINDER,
    REMINDER_FOR_FAV,
    REMINDER_DAY,
    REMINDER_HOUR,
    REMINDER_MINUTE,
    ZODIAC_SIGN_ON_HOME_SCREEN,
    ZODIAC_SIGN_ON_PROFILE_SCREEN,
    ZODIAC_SIGN_ON_WIDGET,
    DAYS_LEFT_ON_HOME_SCREEN,
    DAYS_LEFT_ON_PROFILE_SCREEN,
    DAYS_LEFT_ON_WIDGET,
    SHOW_MENU_DOT,
    FIREBASE_TOKEN,
    // copied from the remote settings node
    DATE_FORMATS,
    TOMORROW_WORDS,
    CONFIGS,
    SHARE_TEXT,
    WAIT_FOR_FIREBASE,
    CLOSE_BUTTON_SHOW_DELAY,
    ENABLE_IN_APP_UPDATE,
    MIN_VERSION_CODE;

    @JvmField val key: String = name.lowercase()

    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(App.context)

    @Suppress("UNCHECKED_CAST")
    fun <T> get(default: T): T {
        val prefs = prefs
        if (!prefs.contains(key)) return default
        return when (default) {
            is Boolean -> prefs.getBoolean(key, default)
            is Int -> prefs.getInt(key, default)
            is Long -> prefs.getLong(key, default)
            is Float -> prefs.getFloat(key, default)
            is List<*> -> Gson().fromJson<List<String>>(prefs.getString(key, null), StringListTypeToken().type)
            else -> prefs.getString(key, default as String?)
        } as T
    }

    fun <T> getValue(default: T): T = get(default)

    fun getString(default: String): String = get(default)

    infix fun set(value: Any?) {
        val editor = prefs.edit()
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is String -> editor.putString(key, value)
            else -> editor.putString(key, Gson().toJson(value))
        }
        editor.apply()
    }

    fun setValue(value: Any?) = set(value)
}
