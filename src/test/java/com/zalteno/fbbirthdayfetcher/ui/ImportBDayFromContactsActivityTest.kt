/*
 * Tests `ImportBDayFromContactsActivity` against `FakeContactsProvider`, whose `data` table holds
 * event rows written by `addContact`, and a freshly reset Room database reached through
 * `App.repository`. Setup seeds the date format list, grants contacts permission and registers the
 * provider. `openImport` then waits until the activity's load jobs are done. The tests cover
 * duplicate marking, the 1 January chip, search filtering, importing selected rows, and the case
 * with no contacts.
 */
package com.zalteno.fbbirthdayfetcher.ui

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.DialogInterface
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Event
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.adapter.BdayAdapter
import app.model.BirthdayEntry
import app.model.DateFormats
import com.zalteno.fbbirthdayfetcher.App
import prefs.PrefKey
import com.zalteno.fbbirthdayfetcher.database.BDayDatabase
import com.zalteno.fbbirthdayfetcher.databinding.ImportBDayBinding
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale

/** The phone's contacts provider as the import reads it: rows of the Data table in SQLite. */
class FakeContactsProvider : ContentProvider() {
    /**
     * `setupContentProvider` calls `onCreate` before any query, so the field is set by the time
     * `query` or `insert` runs.
     */
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // `create(null)` gives an in-memory database that vanishes when closed, so each
        // registration starts with no rows.
        db = SQLiteDatabase.create(null)
        // The columns used are `contact_id`, `display_name`, `mimetype`, `data1` (the date text)
        // and `data2` (the event type). `photo_uri` and `data3` stay null.
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, contact_id INTEGER, display_name TEXT, " +
                "photo_uri TEXT, mimetype TEXT, data1 TEXT, data2 INTEGER, data3 TEXT)")
        return true
    }

    /**
     * Every uri reads the one table, and projection, selection, arguments and order pass straight
     * to SQLite, so whatever selection the activity sends runs as written.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
        db.query("data", projection, selection, args, null, null, order)

    /**
     * Returns the uri with the new row id appended. A failed insert yields -1, which would be
     * appended as is.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insert("data", null, values))

    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class ImportBDayFromContactsActivityTest {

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
        // The date formats come with the remote settings and load once per process
        PrefKey.DATE_FORMATS set listOf("d MMMM")
        // Adds a "d MMMM" parser only when the shared list is empty, so repeated setups in one
        // process do not stack copies.
        DateFormats.getDateFormats().apply { if (isEmpty()) add(SimpleDateFormat("d MMMM", Locale.UK)) }
        shadowOf(App.instance).grantPermissions(Manifest.permission.READ_CONTACTS)
        // Mounted under `ContactsContract.AUTHORITY`, so the activity's resolver queries on
        // contacts uris reach this provider.
        Robolectric.setupContentProvider(FakeContactsProvider::class.java, ContactsContract.AUTHORITY)
    }

    @After
    fun closeDatabase() = resetDatabase()

    /**
     * `date` is the raw text the import must read, such as "1990-03-14" or the year-less
     * "--07-09". `type` defaults to a birthday event.
     */
    private fun addContact(id: Long, name: String, date: String, type: Int = Event.TYPE_BIRTHDAY) {
        App.context.contentResolver.insert(ContactsContract.Data.CONTENT_URI, ContentValues().apply {
            put("contact_id", id)
            put("display_name", name)
            put("mimetype", Event.CONTENT_ITEM_TYPE)
            put("data1", date)
            put("data2", type)
        })
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            // Unlike the `HomeActivityTest` helper, this one fails with an `IllegalStateException`
            // naming what it waited for once 20 s pass.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** Opens the screen as the menu does and waits until every load it started has shown its list. */
    private fun openImport(): ImportBDayFromContactsActivity {
        val activity = Robolectric.buildActivity(ImportBDayFromContactsActivity::class.java).setup().get()
        // The screen is ready when the adapter exists and no child coroutine of `job` is still
        // active. The extra 100 ms idle runs list updates posted at the end.
        waitFor("the contacts to load") { activity.adapter != null && activity.job.children.none { it.isActive } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return activity
    }

    /**
     * Casts `binding` to `ImportBDayBinding` to reach the screen's views. Any other binding type
     * would throw `ClassCastException`.
     */
    private val ImportBDayFromContactsActivity.views get() = binding as ImportBDayBinding

    private fun BdayAdapter.names() = list.map { it.name }

    private fun ImportBDayFromContactsActivity.row(name: String): BdayAdapter.ViewHolder {
        // `indexOfFirst` gives -1 for an absent name, and the null holder found there then fails
        // the non-null cast.
        val position = adapter.list.indexOfFirst { it.name == name }
        return views.rvBdayContacts.findViewHolderForAdapterPosition(position) as BdayAdapter.ViewHolder
    }

    /**
     * Room rejects queries on the main thread by default, and the Robolectric test thread is the
     * main thread, so the read runs on `Dispatchers.IO`.
     */
    private fun stored() = runBlocking { withContext(Dispatchers.IO) { App.repository.getBirthdays() } }

    private fun store(id: String, name: String, day: String) = runBlocking {
        // The "yyyy-MM-dd" text becomes midnight of that day in the default time zone, in millis.
        // For example, "1985-01-20" becomes local midnight on 20 January 1985.
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(day)!!.time
        App.repository.saveBirthday(BirthdayEntry(id, name, day, "", date))
    }

    /**
     * The stored date differs from the contact's 1985-11-02, so any duplicate mark must come from
     * the name.
     */
    private fun storeCidOnAnotherDay() = store("https://fb.example/cid", "Cid", "1985-01-20")

    @Test
    fun listsContactsBirthdaysAndMarksTheStoredNameAsDuplicate() {
        storeCidOnAnotherDay()
        addContact(1, "Ann", "1990-03-14")
        addContact(2, "Bob", "--07-09")
        addContact(3, "Cid", "1985-11-02")
        addContact(4, "Dee", "2001-01-01")
        // `TYPE_OTHER` makes this row a non-birthday event.
        addContact(5, "Eve", "2010-05-05", Event.TYPE_OTHER)
        // stored on another day, then already imported on the contact's day: not offered again
        store("https://fb.example/jonah", "Jonah Keller", "1984-02-11")
        store("contact-jonah", "Jonah Keller", "1979-06-30")
        addContact(6, "Jonah Keller", "1979-06-30")

        val activity = openImport()

        // 1 January dates stay out while their chip is off; other event types are never read
        assertEquals(listOf("Ann", "Bob", "Cid"), activity.adapter.names())
        // `Cid` is marked as a duplicate through its stored name, while `Ann` has no stored match.
        assertEquals(View.VISIBLE, activity.row("Cid").binding.tvDuplicate.visibility)
        assertEquals(View.GONE, activity.row("Ann").binding.tvDuplicate.visibility)
        assertEquals(View.GONE, activity.views.clNoPermission.visibility)

        // The test asserts right after checking the chip, with no wait, so the adapter's list must
        // update synchronously on the main thread.
        activity.views.cb1stJan.isChecked = true
        assertEquals(listOf("Ann", "Bob", "Cid", "Dee"), activity.adapter.names())

        // Importing a duplicate asks first, and imports it on Yes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        activity.row("Cid").binding.cbSelect.performClick()
        activity.views.btnImport.performClick()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        // No entry is saved while the dialog is open: the store holds only the 3 entries this test
        // stored itself.
        assertEquals(3, stored().size)
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the import to finish") { activity.isFinishing }
        // After Yes, a second `Cid` exists: the one stored by hand plus the imported copy.
        assertEquals(listOf("Cid", "Cid"), stored().map { it.name }.filter { it == "Cid" })
    }

    @Test
    fun searchNarrowsTheList() {
        addContact(1, "Ann Lee", "1990-03-14")
        addContact(2, "Bob", "--07-09")
        addContact(3, "Leo", "1985-11-02")
        val activity = openImport()

        // The test expects "le" to keep "Ann Lee" and "Leo" and drop "Bob". The wait ends once
        // fewer than three rows remain.
        activity.views.edtSearch.setText("le")
        waitFor("the search to filter") { activity.adapter.list.size < 3 }
        assertEquals(listOf("Ann Lee", "Leo"), activity.adapter.names())

        // the filter's worker thread leaves the shown list alone; only publishing on the main thread swaps it
        val filter = activity.adapter.filter
        // `performFiltering` is protected, so reflection opens it. Calling it directly must not
        // touch `adapter.list`, which only the publishing step may replace.
        filter.javaClass.getDeclaredMethod("performFiltering", CharSequence::class.java)
            .apply { isAccessible = true }.invoke(filter, "bob")
        assertEquals(listOf("Ann Lee", "Leo"), activity.adapter.names())
    }

    @Test
    fun importingTwoSelectedContactsStoresExactlyThose() {
        addContact(1, "Ann", "1990-03-14")
        addContact(2, "Bob", "--07-09")
        addContact(3, "Cid", "1985-11-02")
        val activity = openImport()

        activity.row("Ann").binding.cbSelect.performClick()
        activity.row("Cid").binding.cbSelect.performClick()
        activity.views.btnImport.performClick()
        waitFor("the import to finish") { activity.isFinishing }

        // The test expects result code 101. Each stored link must start with "contact_", unlike
        // the ids stored by hand in the first test.
        assertEquals(101, shadowOf(activity).resultCode)
        assertEquals(listOf("Ann", "Cid"), stored().map { it.name }.sorted())
        assertTrue(stored().all { it.link.startsWith("contact_") })
    }

    @Test
    fun withNoContactsImportAsksToSelectOne() {
        val activity = openImport()
        // No contacts were inserted, so the list is empty.
        assertEquals(0, activity.adapter.itemCount)

        activity.views.btnImport.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The message must appear somewhere in the view tree. The result stays `RESULT_CANCELED`
        // and nothing is stored.
        assertTrue(texts(activity.window.decorView).contains("Please select any contact"))
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertTrue(stored().isEmpty())
    }

    /**
     * Collects the text of every `TextView`, shown or hidden, recursing into `ViewGroup`s. A view
     * that is both would match as a `TextView` first.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
