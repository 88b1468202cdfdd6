package app.date

import android.os.Build
import android.text.format.DateUtils
import android.view.View
import android.view.Window
import androidx.core.content.ContextCompat
import app.model.BirthdayEntry
import com.bumptech.glide.request.RequestOptions
import com.zalteno.fbbirthdayfetcher.R
import java.util.Calendar

@JvmField
val profileImageOptions: RequestOptions = RequestOptions().circleCrop()

fun Window.setupStatusBar() {
    val window = this
    window.statusBarColor = ContextCompat.getColor(window.context, R.color.colorPrimary)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }
}

fun daysUntil(cal: Calendar): Long {
    val today = Calendar.getInstance()
    // The passed calendar is mutated to the current year.
    cal.set(Calendar.YEAR, today.get(Calendar.YEAR))
    if(DateUtils.isToday(cal.timeInMillis))
        return 0
    else {
        // A date already past this year gives a negative difference, not the count to next year.
        val diffMillis = cal.timeInMillis - today.timeInMillis
        // Integer division truncates partial days and 1 is added, so a date 30 hours ahead gives
        // 2.
        val diffDays =  diffMillis / ( 60 * 60 * 24 * 1000) + 1
        return diffDays
    }
}

/**
 * The year is ignored, so a birthday in any year matches today.
 */
fun isSameDayMonth(cal: Calendar): Boolean =
    cal.get(Calendar.DAY_OF_MONTH) == Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
            && cal.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)

fun sortBDays(list: List<BirthdayEntry>): List<BirthdayEntry> {
    // A copy is returned even for 0 or 1 entries, so callers never get the input list back.
    if(list.size <= 1) return list.toList()
    val arr = list.toTypedArray()
    // Each entry's calendar is mutated in place to zero its time fields; HOUR is the 12-hour
    // field, so AM/PM is kept. Ties on time sort by name.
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
