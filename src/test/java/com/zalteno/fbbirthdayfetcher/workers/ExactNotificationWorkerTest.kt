/*
 * Runs ExactNotificationWorker through the test WorkManager and checks what it posts. When
 * someone's birthday is today, it posts one notification naming that person, on the
 * daily_reminders channel, opening the splash screen. When no birthday falls today, it posts
 * nothing. save stores people whose birthdays fall a given number of days from today, thirty years
 * back. runReminder enqueues the work and idles the main looper until a condition holds or a time
 * limit passes, then requires the work to have succeeded.
 */
package com.zalteno.fbbirthdayfetcher.workers

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.model.BirthdayEntry
import com.zalteno.fbbirthdayfetcher.App
import com.zalteno.fbbirthdayfetcher.database.BDayDatabase
import com.zalteno.fbbirthdayfetcher.ui.SplashActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import scheduling.useTestWorkManager
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ExactNotificationWorkerTest {

    private fun resetDatabase() {
        BDayDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.run {
            (get(null) as BDayDatabase?)?.close()
            set(null, null)
        }
    }

    @Before
    fun start() {
        resetDatabase()
        App.instance.onCreate()
        useTestWorkManager()
        // The notification permission is granted so the worker is able to post.
        shadowOf(App.instance).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun closeDatabase() = resetDatabase()

    private fun save(vararg people: Pair<String, Int>) = runBlocking {
        App.repository.saveBirthdays(people.map { (name, days) ->
            val date = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, days); add(Calendar.YEAR, -30) }
            BirthdayEntry(name.lowercase(), name, "", "", date.timeInMillis)
        })
    }

    private fun notifications(): List<Notification> =
        shadowOf(App.context.getSystemService(NotificationManager::class.java)).allNotifications

    /** Runs the reminder's work as WorkManager does, then gives its coroutine [millis] to post. */
    private fun runReminder(millis: Long, until: () -> Boolean) {
        val request = OneTimeWorkRequest.from(ExactNotificationWorker::class.java)
        val workManager = WorkManager.getInstance(App.context)
        // result.get() blocks only until the enqueue is accepted, not until the work finishes.
        workManager.enqueue(request).result.get()
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end && !until()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // The work must end in SUCCEEDED even when it posted nothing.
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(request.id).get().state)
    }

    @Test
    fun reminderPostsOneNotificationNamingTodaysPerson() {
        save("Anna" to 0, "Ben" to 1)
        runReminder(10_000) { notifications().isNotEmpty() }

        val notification = notifications().single()
        assertEquals("Anna has birthday today", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(SplashActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
        // the channel whose settings the daily reminder sheet's notification-settings button opens
        assertEquals("daily_reminders", notification.channelId)
    }

    @Test
    fun noNotificationOnADayWithoutBirthdays() {
        save("Ben" to 1)
        // The condition never holds, so the loop runs the full 1.5 seconds, giving the worker time
        // to post anything it would.
        runReminder(1_500) { false }
        assertTrue(notifications().isEmpty())
    }
}
