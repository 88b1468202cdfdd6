/*
 * Checks the upcoming-birthdays home widgets. It verifies that updateWidgets reaches both
 * providers and fills their headers. It also verifies that clicks on a list row start the right
 * activity carrying that row's birthday, whether on the row's messenger icon or through the list's
 * click template. Rows come from UpcomingBDayRemoteViewsService's factory after onDataSetChanged
 * runs on the IO dispatcher. RemoteViews keeps click fill-in intents in private fields, so
 * fillInFor pulls them out by reflection and sends them as a tap would. Each test resets the
 * database, re-runs App onCreate and installs the test WorkManager.
 */
package com.zalteno.fbbirthdayfetcher.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.RemoteViews
import android.widget.TextView
import app.date.updateWidgets
import app.model.BirthdayEntry
import com.zalteno.fbbirthdayfetcher.App
import com.zalteno.fbbirthdayfetcher.R
import com.zalteno.fbbirthdayfetcher.database.BDayDatabase
import com.zalteno.fbbirthdayfetcher.ui.ProfileActivity
import com.zalteno.fbbirthdayfetcher.ui.TransparentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import scheduling.useTestWorkManager

@RunWith(RobolectricTestRunner::class)
class UpcomingBDaysAppWidgetTest {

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
    }

    @After
    fun closeDatabase() = resetDatabase()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun updatingWidgetsReachesBothProviders() {
        val widgets = shadowOf(AppWidgetManager.getInstance(App.context))
        // Ids 1 and 2 bind one widget to each provider, so both providers receive the update.
        widgets.bindAppWidgetId(1, ComponentName(App.context, UpcomingBDaysAppWidget::class.java))
        widgets.bindAppWidgetId(2, ComponentName(App.context, MiniUpcomingBDaysAppWidget::class.java))
        fun header(id: Int) = widgets.getViewFor(id)!!.findViewById<TextView>(R.id.tvHeaderText)

        updateWidgets()
        // Delivered one by one: Robolectric's queue fails when both widgets' lists rebind in one idle
        val sent = shadowOf(App.instance).broadcastIntents
        assertEquals(listOf(UpcomingBDaysAppWidget::class.java.name, MiniUpcomingBDaysAppWidget::class.java.name),
            sent.map { it.component!!.className })
        // Each captured broadcast is handed to a new instance of its own provider class, one after
        // the other.
        sent.forEach { (Class.forName(it.component!!.className).newInstance() as AppWidgetProvider).onReceive(App.context, it) }

        // Only the prefix of the large widget's header is checked. The mini widget's header must
        // equal the date header built with true.
        assertTrue(header(1).text.startsWith("Today : "))
        assertEquals(app.date.formatDateHeader(App.context, true).toString(), header(2).text.toString())
    }

    /** The fill-in intent a list row's view sends through the widget's click template. */
    private fun RemoteViews.fillInFor(viewId: Int): Intent {
        // Walks up the class chain because the field may be declared on a superclass. It fails
        // with an error if no class in the chain declares it.
        fun Any.field(name: String): Any? {
            var type: Class<*>? = javaClass
            while (type != null) {
                type.declaredFields.firstOrNull { it.name == name }?.let { it.isAccessible = true; return it.get(this) }
                type = type.superclass
            }
            error("no $name")
        }
        // Picks the first click-response action registered on the given view id. That action's
        // response holds the fill-in intent.
        val click = (field("mActions") as List<*>).first {
            it!!.javaClass.simpleName == "SetOnClickResponse" && it.field("mViewId") == viewId
        }!!
        return click.field("mResponse")!!.field("mFillIntent") as Intent
    }

    @Test
    fun messengerClickOnTodaysRowOpensTransparentActivityWithThatBirthday() {
        // The birthday is dated now, so Anna is today's row at position 0.
        runBlocking { App.repository.saveBirthday(BirthdayEntry("anna.k", "Anna", "", "", System.currentTimeMillis())) }
        val factory = Robolectric.setupService(UpcomingBDayRemoteViewsService::class.java).onGetViewFactory(Intent())
        runBlocking { withContext(Dispatchers.IO) { factory.onDataSetChanged() } }

        // With flags 0, fillIn copies the row's data only into fields this broadcast leaves unset.
        // This merges the two the way a list's pending-intent template does.
        val click = Intent(App.context, UpcomingBDaysAppWidget::class.java).setAction("com.zalteno.fbbirthdayfetcher.TOAST_ACTION")
        click.fillIn(factory.getViewAt(0).fillInFor(R.id.imgMessenger), 0)
        App.context.sendBroadcast(click)
        idle()

        val started = shadowOf(App.instance).nextStartedActivity
        assertEquals(TransparentActivity::class.java.name, started.component!!.className)
        assertEquals("anna.k", (started.getSerializableExtra("bDay") as BirthdayEntry).link)
        val activity = Robolectric.buildActivity(TransparentActivity::class.java, started).setup().get()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("FacebookIdFetchingFragment"))
    }

    @Test
    fun tappingARowThroughTheWidgetsClickTemplateOpensThatBirthday() {
        runBlocking { App.repository.saveBirthday(BirthdayEntry("anna.k", "Anna", "", "", System.currentTimeMillis())) }
        val factory = Robolectric.setupService(UpcomingBDayRemoteViewsService::class.java).onGetViewFactory(Intent())
        runBlocking { withContext(Dispatchers.IO) { factory.onDataSetChanged() } }
        val manager = AppWidgetManager.getInstance(App.context)
        shadowOf(manager).bindAppWidgetId(1, ComponentName(App.context, UpcomingBDaysAppWidget::class.java))
        UpcomingBDaysAppWidget.refreshWidget(App.context, manager, 1)
        // The list's PendingIntent template is read from the list view's tag.
        val template = shadowOf(manager).getViewFor(1)!!.findViewById<View>(R.id.upcomingList).tag as PendingIntent

        // Sending the template with the row root's fill-in intent acts as a tap on the row, which
        // must open the profile screen for that birthday.
        template.send(App.context, 0, factory.getViewAt(0).fillInFor(R.id.rlRoot))
        idle()

        val started = shadowOf(App.instance).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, started.component!!.className)
        assertEquals("anna.k", (started.getSerializableExtra("bDay") as BirthdayEntry).link)
    }
}
