/*
 * Tests the upcoming-birthdays widget's list by going through UpcomingBDayRemoteViewsService to
 * its factory. It loads the data the way the widget host would and inflates each RemoteViews into
 * a real view. Each test starts on a fresh database holding birthdays 0, 3 and 10 days from today,
 * saved out of order and with a past birth year. The widget preferences are then set before the
 * rows are read. The text helper returns null for hidden views, so the assertions show which
 * fields a row displays.
 */
package app.widget

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.model.BirthdayEntry
import com.zalteno.fbbirthdayfetcher.App
import com.zalteno.fbbirthdayfetcher.R
import com.zalteno.fbbirthdayfetcher.database.BDayDatabase
import com.zalteno.fbbirthdayfetcher.widgets.UpcomingBDayRemoteViewsService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import prefs.PrefKey
import zodiac.getName
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class UpcomingBDayRemoteViewsFactoryTest {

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
        runBlocking {
            // Saved in the order 10, 0 and 3 days, so the asserted order has to come from the
            // factory's sorting and not from insertion.
            App.repository.saveBirthdays(listOf("Cleo" to 10, "Anna" to 0, "Ben" to 3).map { (name, days) ->
                val date = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, days); add(Calendar.YEAR, -25) }
                BirthdayEntry(name.lowercase(), name, "", "", date.timeInMillis)
            })
        }
    }

    @After
    fun closeDatabase() = resetDatabase()

    /** The widget's rows as its list shows them, through the service the widget binds. */
    private fun rows(): List<View> {
        val service = Robolectric.setupService(UpcomingBDayRemoteViewsService::class.java)
        // The factory is asked for with an intent carrying a widget id, like the one the widget
        // sends.
        val factory = service.onGetViewFactory(Intent().putExtra("widget_id", 1))
        // onDataSetChanged reads the database, so it runs on Dispatchers.IO here.
        runBlocking { withContext(Dispatchers.IO) { factory.onDataSetChanged() } }
        // apply() inflates each RemoteViews under a throwaway parent, so findViewById works on the
        // result.
        return (0 until factory.count).map { factory.getViewAt(it).apply(App.context, FrameLayout(App.context)) }
    }

    private fun View.text(id: Int): String? = findViewById<TextView>(id)?.takeIf { it.visibility == View.VISIBLE }?.text?.toString()

    @Test
    fun rowsComeInDateOrderWithDaysLeft() {
        PrefKey.DAYS_LEFT_ON_WIDGET.set(true)
        val rows = rows()

        // Three birthdays yield four rows; the second row shows no name.
        assertEquals(listOf("Anna", null, "Ben", "Cleo"), rows.map { it.text(R.id.tvName) })
        assertEquals(View.VISIBLE, rows[0].findViewById<View>(R.id.llWishAction).visibility)
        // Today's row shows no days-left text, while the others read 3 and 10 days.
        assertEquals(listOf(null, null, "3 days left", "10 days left"), rows.map { it.text(R.id.tvDaysLeft) })
    }

    @Test
    fun zodiacAndDaysLeftFollowTheWidgetSettings() {
        PrefKey.DAYS_LEFT_ON_WIDGET.set(false)
        PrefKey.ZODIAC_SIGN_ON_WIDGET.set(true)
        // Index 2 is Ben's row, after today's row and the nameless one.
        val ben = rows()[2]

        assertEquals(null, ben.text(R.id.tvDaysLeft))
        // The expected sign is computed from the same date, so this only checks that the widget
        // shows it when the setting is on.
        val sign = app.date.getZodiacSign(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 3) })
        assertEquals(sign.getName(), ben.text(R.id.tvZodiac))
    }
}
