package scheduling

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.zalteno.fbbirthdayfetcher.App
import com.zalteno.fbbirthdayfetcher.workers.DayChangeUpdateWorker
import com.zalteno.fbbirthdayfetcher.workers.ExactNotificationWorker
import com.zalteno.fbbirthdayfetcher.workers.RecurringWorker
import logging.Logger
import prefs.PrefKey
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Schedules the app's background work on WorkManager: the daily reminder notification at the
 * chosen time, the daily work that keeps it scheduled, and the widgets' refresh at midnight.
 * Each work is unique under its worker's name and tagged with it; the reminder's works also carry
 * [REMINDER_TAG], the tag whose running or enqueued work tells the splash the reminder is on.
 */
object WorkScheduler {
    const val REMINDER_TAG = "DailyReminder"
    const val RECURRING_WORK = "RecurringWorker"
    const val EXACT_NOTIFICATION_WORK = "ExactNotificationWorker"
    const val DAY_CHANGE_WORK = "DayChangeUpdateWorker"

    private fun workManager(context: Context = App.context) = WorkManager.getInstance(context)

    /** Milliseconds from now to the next time of day [hour]:[minute] (today or tomorrow). */
    private fun delayUntil(hour: Int, minute: Int): Long {
        val now = Calendar.getInstance()
        val next = (now.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, hour)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        if (!next.after(now)) next.add(Calendar.DAY_OF_MONTH, 1)
        return next.timeInMillis - now.timeInMillis
    }

    /**
     * Schedules the reminder notification for the next occurrence of the stored reminder time,
     * replacing an earlier schedule, and makes sure the daily work that re-arms it is enqueued.
     */
    @JvmStatic
    @JvmOverloads
    fun scheduleDailyReminder(context: Context = App.context) {
        val time = Calendar.getInstance().apply {
            timeInMillis = PrefKey.DAILY_REMINDER_TIME.get(System.currentTimeMillis())
        }
        val delay = delayUntil(time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE))
        Logger.log("WorkScheduler", "scheduleDailyReminder in $delay ms")
        val request = OneTimeWorkRequest.Builder(ExactNotificationWorker::class.java)
            .setInitialDelay(delay, TimeUnit.MILLISECONDS)
            .addTag(EXACT_NOTIFICATION_WORK)
            .addTag(REMINDER_TAG)
            .build()
        workManager(context).enqueueUniqueWork(EXACT_NOTIFICATION_WORK, ExistingWorkPolicy.REPLACE, request)
        scheduleDailyWork(context)
    }

    /** Enqueues the once-a-day [RecurringWorker]; kept as it is when already enqueued. */
    @JvmStatic
    @JvmOverloads
    fun scheduleDailyWork(context: Context = App.context) {
        val request = PeriodicWorkRequest.Builder(RecurringWorker::class.java, 1, TimeUnit.DAYS)
            .addTag(RECURRING_WORK)
            .addTag(REMINDER_TAG)
            .build()
        workManager(context).enqueueUniquePeriodicWork(RECURRING_WORK, ExistingPeriodicWorkPolicy.KEEP, request)
    }

    /** Makes sure the widgets are refreshed at the next midnight. */
    @JvmStatic
    fun scheduleWidgetWork() = scheduleDayChangeUpdate(true)

    /**
     * Schedules [DayChangeUpdateWorker] for the next midnight. [keepExisting] (widgets, settings)
     * leaves a pending run as it is; false (the worker itself, still running) chains the next run
     * after the current one.
     */
    @JvmStatic
    fun scheduleDayChangeUpdate(keepExisting: Boolean) {
        val request = OneTimeWorkRequest.Builder(DayChangeUpdateWorker::class.java)
            .setInitialDelay(delayUntil(0, 0), TimeUnit.MILLISECONDS)
            .addTag(DAY_CHANGE_WORK)
            .build()
        workManager().enqueueUniqueWork(
            DAY_CHANGE_WORK,
            if (keepExisting) ExistingWorkPolicy.KEEP else ExistingWorkPolicy.APPEND_OR_REPLACE,
            request
        )
    }

    @JvmStatic
    fun scheduleRefresh(keepExisting: Boolean) = scheduleDayChangeUpdate(keepExisting)
}
