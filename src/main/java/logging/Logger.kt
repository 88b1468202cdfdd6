package logging

import android.content.Context
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The app's log: writes to android.util.Log; exceptions also go to crash reporting.
 */
object Logger {
    private const val TAG = "BirthdayFetcher"

    @JvmStatic
    fun log(message: String) = log(TAG, message)

    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun log(context: Context?, tag: String, message: String) = log(tag, message)

    @JvmStatic
    fun debug(tag: String, message: String) = log(tag, message)

    @JvmStatic
    fun debug(context: Context?, tag: String, message: String) = log(tag, message)

    @JvmStatic
    fun logEvent(event: String) = log(event)

    @JvmStatic
    fun logDebug(tag: String, message: String) = log(tag, message)

    @JvmStatic
    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun info(context: Context?, tag: String, message: String) = info(tag, message)

    @JvmStatic
    fun logException(e: Throwable) {
        Log.e(TAG, e.toString(), e)
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    @JvmStatic
    fun logException(context: Context?, e: Throwable) = logException(e)
}
