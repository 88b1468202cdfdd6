/*
 * Top-level helpers used across the app. Most of them need no state of their own and reach the
 * system through the App.instance application context, which must already be set when they run.
 * They read stored notification texts and the theme preference, pull the user id from the login
 * cookie, and launch other apps and system screens through intents. They also do date arithmetic
 * on Calendar values and ask both home-screen widgets to redraw. Most parsing and launching
 * failures are caught and reported to Firebase Crashlytics instead of being thrown, and
 * isDarkTheme is shared by formatDateHeader and the backup restore code.
 */
package app.date

import android.appwidget.AppWidgetManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.widget.EditText
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.model.BirthdayEntry
import app.model.NotificationTexts
import logging.Logger
import battery.BatteryIntents
import helpers.PowerUtils
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zalteno.fbbirthdayfetcher.App
import com.zalteno.fbbirthdayfetcher.R
import com.zalteno.fbbirthdayfetcher.widgets.MiniUpcomingBDaysAppWidget
import com.zalteno.fbbirthdayfetcher.widgets.UpcomingBDaysAppWidget
import java.net.URLEncoder
import java.util.Calendar
import java.util.Locale
import com.google.gson.Gson
import prefs.PrefKey

/**
 * Parses the JSON stored under PrefKey.CONFIGS into NotificationTexts; a blank value, a null parse
 * result or any parse exception all fall through to a default NotificationTexts(), so callers
 * never get null.
 */
fun loadConfig(): NotificationTexts {
    try {
        val configs = PrefKey.CONFIGS.getString("")
        if(configs.isNotBlank())
            (Gson().fromJson(configs, NotificationTexts::class.java) as NotificationTexts?)?.let {
                return it
            }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
    return NotificationTexts()
}

/**
 * Scales by screen density, e.g. 8 dp at density 2.0 gives 16f; needs App.instance to be set.
 */
fun dpToPx(dp: Int): Float = dp * App.instance!!.resources.displayMetrics.density

/**
 * Opens the system share chooser with plain text; FLAG_ACTIVITY_NEW_TASK is required because the
 * activity is started from the application context rather than an activity.
 */
fun shareText(text: String) {
    val shareIntent = Intent().apply {
        action = Intent.ACTION_SEND
        type = "text/plain"
        putExtra(Intent.EXTRA_SUBJECT, "")
        putExtra(Intent.EXTRA_TEXT, text)
    }
    val createdIntent = Intent.createChooser(shareIntent, "Share")
    createdIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    App.instance!!.startActivity(createdIntent)
}

/**
 * Opens the dialer prefilled with the number without placing the call, so no call permission is
 * used.
 */
fun dialNumber(context: Context, number: String){
    Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(this)
    }
}

fun showKeyboard(view: EditText) {
    // Focus is requested first so the soft keyboard attaches to this field.
    view.requestFocus()
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(view, InputMethodManager.SHOW_FORCED)
}

fun hideKeyboard(view: View) {
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Cuts the value after "c_user=" (7 characters) up to the next ';', e.g. "a=1; c_user=123; xs=9"
 * gives "123"; any exception, including one from a missing cookie string, is recorded and "" is
 * returned.
 */
fun getCurrentUserId(): String {
    try {
        val cookie = CookieManager.getInstance().getCookie("https://touch.facebook.com/")
        if (cookie.contains("c_user")) {
            var currUserId = cookie.substring(cookie.indexOf("c_user=") + 7)
            // the c_user cookie may be the last one and have no trailing ';'
            val endIndex = currUserId.indexOf(";").let { if (it < 0) currUserId.length else it }
            currUserId = currUserId.substring(0, endIndex)
            return currUserId
        }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
    return ""
}

fun isLoggedIn(): Boolean {
    val cookie = CookieManager.getInstance().getCookie("https://touch.facebook.com/")
    // The safe call makes a missing cookie read as logged out.
    return cookie?.contains("c_user") ?: false
}

/**
 * Turns the escaped sequences shown, each with its trailing space, into ':', '=' and '&'; other
 * text is left as it is.
 */
fun unescapeCookie(cookie: String): String {
    return try {
        cookie.replace("""\3a """, ":")
            .replace("""\3d """, "=")
            .replace("""\26 """, "&")
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
        ""
    }
}

/**
 * Does nothing below API 23. Above it, the first vendor intent from BatteryIntents that resolves
 * is started, and then the general battery-optimization settings screen is started as well, so two
 * screens can open. A failed launch shows a generic error toast.
 */
fun openBatterySettings(context: Context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        try {
            // 1. Compatibilities
            for (intent in BatteryIntents.intents) {
                if (context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                    break
                }
            }
            // 2. General
            Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(this)
            }

        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Toast.makeText(context, R.string.generic_error_text, Toast.LENGTH_SHORT).show()
        }
}

/**
 * Reports true below API 23 and when no PowerManager is available, so callers treat those cases as
 * already exempt.
 */
val isIgnoringBatteryOptimizations: Boolean
    get() {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            App.instance!!.getSystemService(PowerManager::class.java)?.let {
                PowerUtils.isIgnoringBatteryOptimizations(it)
            } ?: true
        else true
    }

fun sendWhatsAppMessage(phone: String, bDay: BirthdayEntry, message: String) {
    val isWhatsappInstalled = try {
        App.instance!!.packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
    if (isWhatsappInstalled) {
        try {
            val packageManager = App.instance!!.packageManager
            val intent = Intent(Intent.ACTION_VIEW)
            val urlWa =
                "https://api.whatsapp.com/send?phone=" + phone + "&text=" + URLEncoder.encode(
                    message.replace("@name", bDay.name),
                    "UTF-8"
                )
            intent.setPackage("com.whatsapp")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.data = Uri.parse(urlWa)
            if (intent.resolveActivity(packageManager) != null) {
                App.instance!!.startActivity(intent)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    } else {
        Logger.log("CommonUtils", "Whatsapp not installed.")
    }
}

fun sendSms(number: String, bDay: BirthdayEntry, message: String) {
    val sendIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:${number}"))
    sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    sendIntent.putExtra("sms_body", message.replace("@name", bDay.name))
    App.instance!!.startActivity(sendIntent)
}

fun openFacebookProfile(bDay: BirthdayEntry, context: Context) {
    val uri = try {
        App.instance!!.packageManager.getPackageInfo("com.facebook.katana", 0)
        if (bDay.label.isNotBlank()) {
            Uri.parse("fb://profile/${bDay.label}")
        } else if (bDay.isCustom()) {
            null
        } else {
            Uri.parse("fb://facewebmodal/f?href=https://touch.facebook.com/${bDay.link}")
        }
    } catch (e: PackageManager.NameNotFoundException) {
        Uri.parse("https://touch.facebook.com/${bDay.link}")
    }
    uri?.let {
        try {
            Intent(Intent.ACTION_VIEW, uri).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(this)
            }
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "No application found to open profile", Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}

/**
 * If the messenger deep link throws, the same thread is opened as a web URL; an exception from
 * that second launch is not caught.
 */
fun openMessengerProfile(userId: String) {
    val context = App.instance!!
    try {
        Intent(Intent.ACTION_VIEW, Uri.parse("fb-messenger://user/${userId}")).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(this)
        }
    } catch (e: Exception) {
        Intent(Intent.ACTION_VIEW, Uri.parse("https://touch.facebook.com/messages/thread/${userId}")).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(this)
        }
    }
}

fun openMessengerLink(link: String) {
    val context = App.instance!!
    try {
        Intent(Intent.ACTION_VIEW, Uri.parse("fb-messenger://m.me/${link}")).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(this)
        }
    } catch (e: Exception) {
        Toast.makeText(context, "Unable to open messenger. Please try again", Toast.LENGTH_SHORT).show()
    }
}

/**
 * Returns a number from 1 to 12 chosen by month and a cut-off day, e.g. January 19 gives 12 and
 * January 20 gives 1, while December 22 wraps back to 12.
 */
fun getZodiacSign(cal: Calendar): Int {
    val month: Int = cal.get(Calendar.MONTH) + 1
    val day: Int = cal.get(Calendar.DAY_OF_MONTH)
    return when (month) {
        1 -> { if (day < 20) 12 else 1}
        2 -> { if (day < 19) 1 else 2}
        3 -> { if (day >= 21) 3 else 2}
        4 -> { if (day < 20) 3 else 4}
        5 -> { if (day >= 21) 5 else 4}
        6 -> { if (day >= 21) 6 else 5}
        7 -> { if (day < 23) 6 else 7}
        8 -> { if (day < 23) 7 else 8}
        9 -> { if (day < 23) 8 else 9}
        10 -> { if (day < 23) 9 else 10}
        11 -> { if (day < 23) 10 else 11}
        12 -> { if (day >= 22) 12 else 11}
        else -> 12
    }
}

/**
 * With showLabel, the month is short and the whole text is coloured. Otherwise the month is long
 * and the "Today : " prefix stays uncoloured, e.g. "Today : Mon, 5 March" is coloured from index 8
 * to the end.
 */
fun formatDateHeader(context: Context, showLabel: Boolean): SpannableString {
    val cal = Calendar.getInstance()
    val day = cal.get(Calendar.DAY_OF_MONTH)
    val month = cal.getDisplayName(Calendar.MONTH, if(showLabel) Calendar.SHORT else Calendar.LONG, Locale.getDefault())
    val dow = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())
    val dateText = if (showLabel) "$dow, $day $month" else "Today : $dow, $day $month"
    val coloredText = SpannableString(dateText)
    coloredText.setSpan(
        ForegroundColorSpan(
            ContextCompat.getColor(
                context,
                if (isDarkTheme(context)) R.color.baseColorPrimaryLight else R.color.colorPrimary
            )
        ),
        if (showLabel)
            0
        else
            "Today : ".length,
        dateText.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    );
    return coloredText;
}

/**
 * "dark" always means dark, "system" (also the default) follows the night bits of the current
 * configuration, and any other stored value means light.
 */
fun isDarkTheme(context: Context): Boolean {
    val theme: String = PrefKey.THEME_MODE.getString("system")

    if(theme == "dark") return true
    if (theme == "system") {
        val currentNightMode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) return true
        return false
    }

    return false
}

/**
 * Always posts to the main looper, so the block runs on the UI thread whatever thread calls this.
 */
fun runDelayed(millis: Long, block: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed(block, millis)
}

fun updateWidgets() {
    Logger.log("updateWidgets")
    updateUpcomingWidget()
    updateMiniWidget()
}

/**
 * Sends ACTION_APPWIDGET_UPDATE with every placed instance id of this provider, so its onUpdate
 * redraws all of them.
 */
fun updateUpcomingWidget() {
    val intent = Intent(App.instance!!, UpcomingBDaysAppWidget::class.java)
    intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
    val ids = AppWidgetManager.getInstance(App.instance).getAppWidgetIds(
        ComponentName(
            App.instance!!, UpcomingBDaysAppWidget::class.java
        )
    )
    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
    App.instance!!.sendBroadcast(intent)
}

fun updateMiniWidget() {
    Logger.log("updateMiniWidget")
    val intent = Intent(App.instance!!, MiniUpcomingBDaysAppWidget::class.java)
    intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
    val ids = AppWidgetManager.getInstance(App.instance).getAppWidgetIds(
        ComponentName(
            App.instance!!, MiniUpcomingBDaysAppWidget::class.java
        )
    )
    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
    App.instance!!.sendBroadcast(intent)
}


@JvmField
val profileImageOptions: RequestOptions = RequestOptions().circleCrop()

/**
 * Assigning systemUiVisibility replaces any flags already set on the decor view rather than adding
 * to them.
 */
fun Window.setupStatusBar() {
    val window = this
    window.statusBarColor = ContextCompat.getColor(window.context, R.color.colorPrimary)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }
}

/**
 * The copy keeps its own time of day. A match with today returns 0; otherwise whole days are
 * truncated and 1 is added. For example, at March 10 14:00 a date of March 12 00:00 differs by 34
 * hours, which gives 1 + 1 = 2.
 */
fun daysUntil(cal: Calendar): Long {
    val today = Calendar.getInstance()
    // Counted on a copy set to the current year, so the passed calendar is left unchanged.
    val next = (cal.clone() as Calendar).apply { set(Calendar.YEAR, today.get(Calendar.YEAR)) }
    if(DateUtils.isToday(next.timeInMillis))
        return 0
    else {
        // A date already past this year counts to its occurrence next year.
        if (next.before(today)) next.add(Calendar.YEAR, 1)
        val diffMillis = next.timeInMillis - today.timeInMillis
        val diffDays =  diffMillis / ( 60 * 60 * 24 * 1000) + 1
        return diffDays
    }
}

/**
 * Compares only day and month, ignoring year and time.
 */
fun isSameDayMonth(cal: Calendar): Boolean =
    cal.get(Calendar.DAY_OF_MONTH) == Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
            && cal.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)

/**
 * Orders by the entry's calendar with the time fields zeroed, then by name for equal times; the
 * object sort is stable, so equal keys keep their input order. Lists of size 0 or 1 come back as a
 * copy.
 */
fun sortBDays(list: List<BirthdayEntry>): List<BirthdayEntry> {
    if(list.size <= 1) return list.toList()
    val arr = list.toTypedArray()
    arr.sortWith(compareBy<BirthdayEntry>({
        it.calendar.apply {
            set(Calendar.HOUR, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }, { it.name }))
    return arr.asList()
}
