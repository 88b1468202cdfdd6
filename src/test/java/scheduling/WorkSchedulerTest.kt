/*
 * Drives the daily reminder sheet in a real activity and checks what WorkManager has recorded as a
 * result. Before each test, a WorkManager is swapped in whose executors run each task inline. The
 * test then sets the same reminder three times, expects one pending entry for each unique work
 * name, and reads the exact notification's stored spec to check when it will run.
 */
package scheduling

import android.content.Context
import android.os.Looper
import android.os.PowerManager
import androidx.appcompat.app.AppCompatActivity
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.birthday.ui.DailyReminderFragment
import com.zalteno.fbbirthdayfetcher.App
import com.zalteno.fbbirthdayfetcher.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prefs.PrefKey
import java.util.Calendar

/** A fresh WorkManager on an in-memory database that runs its work on the calling thread. */
fun useTestWorkManager(context: Context = App.context) {
    // Both executors run each task on the calling thread, so any enqueue done during a click is
    // recorded before the test reads it, with no background thread to wait for.
    val config = Configuration.Builder().setExecutor { it.run() }.setTaskExecutor { it.run() }.build()
    // setDelegate replaces the instance that WorkManager.getInstance returns, so the code under
    // test uses this one.
    WorkManagerImpl.setDelegate(WorkManagerImpl(context, config, WorkManagerTaskExecutor(config.taskExecutor), true))
}

/**
 * Finished entries are filtered out, so cancelled or replaced requests under the same unique name
 * don't count toward the expected single entry.
 */
fun unfinishedWork(name: String): List<WorkInfo> =
    WorkManager.getInstance(App.context).getWorkInfosForUniqueWork(name).get().filter { !it.state.isFinished }

@RunWith(RobolectricTestRunner::class)
class WorkSchedulerTest {

    @Before
    fun start() = useTestWorkManager()

    /** Opens the daily reminder sheet as the menu does, picks [hour]:00 and presses "Set". */
    private fun setReminder(activity: AppCompatActivity, hour: Int) {
        val sheet = DailyReminderFragment()
        sheet.show(activity.supportFragmentManager, "DailyReminderSettingsFr")
        // Idling the main looper runs the pending fragment transaction, so the sheet's view and
        // binding exist before its calendar and button are touched.
        shadowOf(Looper.getMainLooper()).idle()
        sheet.calendar.set(Calendar.HOUR_OF_DAY, hour)
        sheet.calendar.set(Calendar.MINUTE, 0)
        // The click runs the sheet's own handler, the same path a user's tap takes; the next idle
        // runs anything that handler posted.
        sheet.requireBinding().btnSet.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun turningTheReminderOnEnqueuesTheDailyWorkOnceAtTheChosenTime() {
        val power = App.context.getSystemService(PowerManager::class.java)
        shadowOf(power).setIgnoringBatteryOptimizations(App.context.packageName, true)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        // This is two hours ahead, wrapped at midnight: at 23:xx it gives 1 (25 % 24). That keeps
        // the chosen time in the future, within one day.
        val hour = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 2) % 24

        // Repeating the same setting checks that the unique work is replaced rather than added to.
        repeat(3) { setReminder(activity, hour) }

        assertTrue(PrefKey.DAILY_REMINDER_ENABLED.get(false))
        assertEquals(1, unfinishedWork(WorkScheduler.RECURRING_WORK).size)
        assertEquals(1, unfinishedWork(WorkScheduler.DAY_CHANGE_WORK).size)
        val exact = unfinishedWork(WorkScheduler.EXACT_NOTIFICATION_WORK).single()
        val spec = WorkManagerImpl.getInstance(App.context).workDatabase.workSpecDao().getWorkSpec(exact.id.toString())!!
        val runAt = Calendar.getInstance().apply { timeInMillis = spec.calculateNextRunTime() }
        assertEquals(hour, runAt.get(Calendar.HOUR_OF_DAY))
        assertEquals(0, runAt.get(Calendar.MINUTE))
        // With hour two hours ahead, the run falls one to two hours out, so a run scheduled a day
        // late fails here even though its hour and minute match.
        assertTrue(spec.calculateNextRunTime() - System.currentTimeMillis() in 1..24 * 3600_000L)
    }
}
