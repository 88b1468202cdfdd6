/*
 * Opens the profile screen for one stored birthday under Robolectric and checks what it shows and
 * what its controls do. The days-left text, the favourite toggle and deletion are checked against
 * storage. Wish buttons come from matching phone contacts, and a reminder is written to the phone
 * calendar. Two nested ContentProviders answer the contacts and calendar queries, and the calendar
 * one records inserted rows in the companion's shared lists, which startApp empties before every
 * test. Storage writes land in the background, so every check on stored data goes through
 * awaitStored, which polls the repository.
 */
package com.zalteno.fbbirthdayfetcher.ui

import android.Manifest
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.CalendarContract
import android.provider.ContactsContract
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.birthday.ui.ReminderSettingsFragment
import app.model.BirthdayEntry
import com.zalteno.fbbirthdayfetcher.App
import com.zalteno.fbbirthdayfetcher.R
import com.zalteno.fbbirthdayfetcher.database.BDayDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import prefs.PrefKey
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest {

    /** The phone's contacts: "Ann Lee" (id 7) has two numbers, the second also on WhatsApp. */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val rows = when {
                // The name lookup matches only when the first selection argument is exactly "Ann
                // Lee" and answers with contact id 7. The phone lookup then matches on that id
                // passed as the string "7". Any other query gets an empty cursor.
                uri == ContactsContract.Contacts.CONTENT_URI && args?.first() == "Ann Lee" -> listOf(mapOf("_id" to 7))
                uri == ContactsContract.CommonDataKinds.Phone.CONTENT_URI && args?.first() == "7" -> listOf(
                    mapOf("data1" to "+1 555 0100", "account_type" to "com.google"),
                    mapOf("data1" to "+1 555 0199", "account_type" to "com.google"),
                    mapOf("data1" to "+15550199", "account_type" to "com.whatsapp"))
                else -> emptyList()
            }
            // Each row is built in the caller's column order by looking every projection column up
            // in the row map, so a column missing from the map comes back null. The projection
            // must be non-null whenever a row matches.
            return MatrixCursor(projection).apply { rows.forEach { row -> addRow(projection!!.map { row[it] }) } }
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    /** The phone's calendar: one writable calendar (id 3); events and alerts written are kept. */
    class Calendars : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply { if (uri == CalendarContract.Calendars.CONTENT_URI) addRow(arrayOf(3L)) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? {
            if (uri == CalendarContract.Events.CONTENT_URI) events += values!!
            if (uri == CalendarContract.Reminders.CONTENT_URI) alerts += values!!
            // The returned id is 40 plus the number of events stored so far, so the first event
            // gets 41. A reminder inserted after it also sees one event, so it gets 41 too.
            return ContentUris.withAppendedId(uri, 40L + events.size)
        }
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    companion object {
        /**
         * The lists live in the companion because Robolectric creates the provider instance, not
         * the test, so the test reads what was inserted from here.
         */
        val events = mutableListOf<ContentValues>()
        val alerts = mutableListOf<ContentValues>()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    // BDayDatabase keeps one instance per process: each test starts the App on a fresh one
    private fun resetDatabase() {
        // A null INSTANCE means no database was opened yet, and the close is then skipped.
        BDayDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.run {
            (get(null) as BDayDatabase?)?.close()
            set(null, null)
        }
    }

    @Before
    fun startApp() {
        resetDatabase()
        App.instance.onCreate()
        // The lists are cleared after the App starts, so they hold only rows inserted by this
        // test's own actions.
        events.clear()
        alerts.clear()
    }

    @After
    fun closeDatabase() = resetDatabase()

    /**
     * The birthday is ten days ahead of now, which gives the "10 days left" text checked below.
     */
    private val ann = BirthdayEntry("ann", "Ann Lee", "", "",
        Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 10) }.timeInMillis)

    /**
     * The repository read is moved to the IO dispatcher and blocked on, giving a plain list to
     * assert on.
     */
    private fun stored() = runBlocking { withContext(Dispatchers.IO) { App.repository.getBirthdays() } }

    /** Waits for the profile's background write to reach storage. */
    private fun awaitStored(done: (List<BirthdayEntry>) -> Boolean): List<BirthdayEntry> {
        // This is up to 100 polls 50 ms apart, about five seconds. If the condition never holds,
        // one last read is returned anyway, so the caller's own assertion reports the failure.
        repeat(100) { stored().let { if (done(it)) return it }; Thread.sleep(50) }
        return stored()
    }

    /** Opened as the home list opens it: the birthday and the rows' transition names as extras. */
    private fun open(bDay: BirthdayEntry = ann): ProfileActivity {
        // The birthday is stored before the screen opens, so the toggle, the delete and the
        // reminder act on a stored row.
        runBlocking { App.repository.saveBirthday(bDay) }
        val intent = Intent(app, ProfileActivity::class.java).putExtra("bDay", bDay)
            .putExtra("transitionPic", "transitionPic_0").putExtra("transitionName", "transitionName_0")
        val activity = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        // Half a second of looper time lets the screen's posted work run before any view is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return activity
    }

    @Test
    fun showsTheNameDateAndDaysLeft() {
        PrefKey.DAYS_LEFT_ON_PROFILE_SCREEN.set(true)
        val activity = open()
        assertEquals("Ann Lee", activity.binding.tvName.text.toString())
        // The expected date text comes from the same formatter the screen uses, so only the
        // screen's use of it is checked, not the format itself.
        assertEquals(BirthdayEntry.formatDisplayDate(ann, false, false, 3), activity.binding.tvBday.text.toString())
        assertEquals("10 days left", activity.binding.tvDaysLeft.text.toString())
        assertEquals(View.VISIBLE, activity.binding.tvDaysLeft.visibility)
    }

    @Test
    fun favouriteToggledIsSaved() {
        val activity = open()
        activity.binding.tbFav.performClick()
        // The stored entry's hidden flag is where the favourite toggle is expected to show up.
        assertTrue(awaitStored { it.single().hidden }.single().hidden)
    }

    @Test
    fun deleteAfterConfirmingRemovesTheBirthday() {
        val activity = open()
        activity.binding.imgDelete.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(awaitStored { it.isEmpty() }.isEmpty())
        // 102 is the result code the screen sets after a delete.
        assertEquals(102, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun linkedContactsNumbersEachWishButtonOpensItsAction() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        PrefKey.DEFAULT_MESSAGE.set("Happy birthday @name!")
        // Installing the package and giving it an activity that handles https views lets intents
        // aimed at that package resolve.
        val whatsApp = ComponentName("com.whatsapp", "com.whatsapp.Conversation")
        shadowOf(app.packageManager).run {
            installPackage(PackageInfo().apply { packageName = "com.whatsapp" })
            addActivityIfNotPresent(whatsApp)
            addIntentFilterForActivity(whatsApp, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https")
            })
        }
        val activity = open()

        val list = activity.findViewById<RecyclerView>(R.id.rvContactNumber)
        assertEquals(2, list.adapter!!.itemCount)
        // A manual measure and layout make the RecyclerView bind its rows, so view holders exist
        // for positions 0 and 1.
        list.measure(0, 0); list.layout(0, 0, 1080, 1000)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView
        // The first number has no entry under the chat app's account type, so its chat button
        // stays hidden.
        assertEquals(View.GONE, first.findViewById<View>(R.id.imgWhatsApp).visibility)

        first.findViewById<View>(R.id.imgCall).performClick()
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+1 555 0100", dial.data.toString())

        second.findViewById<View>(R.id.tvMessage).performClick()
        val sms = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        assertEquals("smsto:+1 555 0199", sms.data.toString())
        // The @name placeholder in DEFAULT_MESSAGE is replaced by the contact's name.
        assertEquals("Happy birthday Ann Lee!", sms.getStringExtra("sms_body"))

        second.findViewById<View>(R.id.imgWhatsApp).performClick()
        val chat = shadowOf(app).nextStartedActivity
        assertEquals("com.whatsapp", chat.`package`)
        // Only the start of the link is checked: the number keeps its spaces, and the message text
        // follows the text parameter.
        assertTrue(chat.data.toString().startsWith("https://api.whatsapp.com/send?phone=+1 555 0199&text=Happy"))
    }

    @Test
    fun reminderSetOnTheProfileWritesACalendarEventAndKeepsItsId() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        Robolectric.setupContentProvider(Calendars::class.java, CalendarContract.AUTHORITY)
        PrefKey.PER_EVENT_REMINDER.set(true)
        val activity = open()
        activity.binding.tvReminder.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("ReminderSettingsFragmen") as ReminderSettingsFragment
        // Choosing the day before and 10 pm should give an event at hour 22 on the birthday's day
        // of year. Its alert should be 24 × 60 = 1440 minutes earlier, which is 22:00 the day
        // before.
        sheet.binding.chipDayBefore.performClick()
        sheet.binding.chip10pm.performClick()
        sheet.binding.btnApply.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // single() also asserts that exactly one event was inserted.
        val event = events.single()
        assertEquals(3L, event.getAsLong(CalendarContract.Events.CALENDAR_ID))
        val start = Calendar.getInstance().apply { timeInMillis = event.getAsLong(CalendarContract.Events.DTSTART) }
        assertEquals(ann.calendar.get(Calendar.DAY_OF_YEAR), start.get(Calendar.DAY_OF_YEAR))
        assertEquals(22, start.get(Calendar.HOUR_OF_DAY))
        assertEquals(24 * 60, alerts.single().getAsInteger(CalendarContract.Reminders.MINUTES))
        assertEquals(41L, alerts.single().getAsLong(CalendarContract.Reminders.EVENT_ID))
        assertTrue(activity.binding.tvReminder.isSelected)
        // The stored notifyAt must hold the inserted event's id, 41, so the reminder can be found
        // again later.
        assertEquals(41L, awaitStored { it.single().notifyAt == 41L }.single().notifyAt)
    }
}
