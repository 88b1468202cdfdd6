/*
 * Exercises `HomeActivity` against a freshly reset Room database and Robolectric. Each test reruns
 * `App.onCreate`, saves entries through `App.repository`, launches the activity and polls the main
 * looper until the adapter publishes rows. Assertions read the adapter's `currentList`, where
 * headers precede entries, and the view holders of a `RecyclerView` measured and laid out by hand.
 * Two tests render a `MotionText` in native graphics mode and probe its bitmap pixels. A small
 * contacts provider backs the check of the WhatsApp icon.
 */
package com.zalteno.fbbirthdayfetcher.ui

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.view.View
import android.webkit.CookieManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BirthdayListAdapter
import app.filter.FilterFragment
import app.model.BirthdayEntry
import app.viewholder.BirthdayViewHolder
import app.viewholder.CompactBirthdayViewHolder
import com.google.android.material.chip.Chip
import com.zalteno.fbbirthdayfetcher.App
import com.zalteno.fbbirthdayfetcher.R
import com.zalteno.fbbirthdayfetcher.database.BDayDatabase
import com.zalteno.motiontext.MotionText
import model.BirthdayFilter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import prefs.PrefKey
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    // BDayDatabase keeps one instance per process: each test starts the App on a fresh one
    private fun resetDatabase() {
        // Reflection opens the private static field. Closing before nulling releases the old
        // connection, and the null makes the class build a new database on its next access.
        BDayDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.run {
            (get(null) as BDayDatabase?)?.close()
            set(null, null)
        }
    }

    @Before
    fun startApp() {
        resetDatabase()
        // Runs after `resetDatabase`, so anything `App.onCreate` opens is opened against the new
        // database rather than the closed one.
        App.instance.onCreate()
        // a logged-in user with contacts access, as login leaves it
        CookieManager.getInstance().setCookie("https://touch.facebook.com/", "c_user=1001")
        PrefKey.USER_NAME.set("Tess")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
    }

    @After
    fun closeDatabase() = resetDatabase()

    /**
     * This is today moved by a number of days, and `DAY_OF_YEAR` rolls into later months and
     * years. For example, 10 January plus 70 days is 21 March in a non-leap year.
     */
    private fun inDays(days: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, days) }

    /**
     * With offsets of 0, 3 and 70 days, each fixture gets its own header in the expected lists, so
     * the rows read header and entry three times.
     */
    private val ann = BirthdayEntry("ann", "Ann", "", "", inDays(0).timeInMillis)
    private val bob = BirthdayEntry("bob", "Bob", "", "", inDays(3).timeInMillis)
    private val cleo = BirthdayEntry("cleo", "Cleo", "", "", inDays(70).timeInMillis)

    /** Runs the main looper until [done] holds; the list arrives from Room's and the filter's threads. */
    private fun waitFor(done: () -> Boolean) {
        // The cap is 10 s of wall-clock time. This helper does not fail on timeout, so the
        // caller's following assertion reports what was left undone.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            // `idleFor` advances the looper's clock 50 ms so delayed posts run, and the real sleep
            // gives the background threads time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // One last idle runs whatever was posted after the final check.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun start(vararg saved: BirthdayEntry): HomeActivity {
        // `runBlocking` waits for the save, so the rows exist before the activity first queries
        // them.
        runBlocking { App.repository.saveBirthdays(saved.toList()) }
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Returns once the first list is published. With an empty store this would spin the full
        // 10 s, which is why the empty-state test builds the activity itself.
        waitFor { activity.adapter.itemCount > 0 }
        return activity
    }

    /** The list as shown: "#" for a month header, else the name. */
    private fun HomeActivity.rows() = adapter.currentList.map { (it as? BirthdayEntry)?.name ?: "#" }

    private fun RecyclerView.holderAt(position: Int): RecyclerView.ViewHolder {
        // A detached `RecyclerView` has no size and creates no holders. Measuring at exactly
        // 1080×4000 px and laying it out binds the rows. `!!` then throws if the asked position
        // was not laid out.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(position)!!
    }

    @Test
    fun birthdaysAreListedUnderMonthHeadersFromToday() {
        // The entries are saved in reverse date order, yet the expected rows start with today, so
        // the list follows the upcoming date, not the insertion order.
        val activity = start(cleo, bob, ann)
        assertEquals(listOf("#", "Ann", "#", "Bob", "#", "Cleo"), activity.rows())
        val list = activity.binding.rvBdays
        // The test expects position 0 to be the "Today" header, position 1 (today's entry) a full
        // `BirthdayViewHolder`, and position 3 (the entry 3 days ahead) the compact holder.
        val today = list.holderAt(0) as BirthdayListAdapter.HeaderViewHolder
        assertEquals("Today", today.binding.tvDateHeader.text.toString())
        assertTrue(list.holderAt(1) is BirthdayViewHolder)
        assertTrue(list.holderAt(3) is CompactBirthdayViewHolder)
        // The expected label is the full month name in the default locale. For an entry 70 days
        // after 10 January that is "March".
        val cleoMonth = cleo.calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, java.util.Locale.getDefault())
        assertEquals(cleoMonth, (list.holderAt(4) as BirthdayListAdapter.HeaderViewHolder).binding.tvDateHeader.text.toString())
        // The total counts only entries (3), not the 6 rows that include headers. The alpha values
        // expect the empty image hidden and the re-sync button shown.
        assertEquals("3", activity.binding.btnTotalBday.text.toString())
        assertEquals(0f, activity.binding.imgEmptyView.alpha)
        assertEquals(1f, activity.binding.btnReSync.alpha)
    }

    /** The phone's contacts: 1 has a number, 2 has one that is also on WhatsApp. */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        /**
         * Answers only `Phone.CONTENT_URI` queries, keyed on the first selection argument. "1"
         * yields a row with account type `com.google`, and "2" a row with `com.whatsapp`. Any
         * other uri or argument gives an empty cursor with the same two columns.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(arrayOf("data1", "account_type")).apply {
                if (uri == ContactsContract.CommonDataKinds.Phone.CONTENT_URI && args?.first() == "1") addRow(arrayOf("+15550100", "com.google"))
                if (uri == ContactsContract.CommonDataKinds.Phone.CONTENT_URI && args?.first() == "2") addRow(arrayOf("+15550199", "com.whatsapp"))
            }
        /**
         * The remaining provider methods do nothing: they return null or 0 rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun aRecycledRowShowsWhatsAppByItsNewBirthdaysContacts() {
        // Registered before `start`, so the row's contacts lookups under
        // `ContactsContract.AUTHORITY` reach this provider.
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        val row = start(ann).binding.rvBdays.holderAt(1) as BirthdayViewHolder
        // The same holder is bound twice, as recycling would do. The counts 1 and 2 line up with
        // the provider's ids "1" and "2": with 1 the icon must be gone, and with 2 it must be
        // visible.
        row.bind(BirthdayEntry("dan", "Dan", "", "", inDays(0).timeInMillis).apply { count = 1 })
        assertEquals(View.GONE, row.binding.imgWhatsApp.visibility)
        row.bind(BirthdayEntry("eve", "Eve", "", "", inDays(0).timeInMillis).apply { count = 2 })
        assertEquals(View.VISIBLE, row.binding.imgWhatsApp.visibility)
    }

    /** A row's name view as a layout would set it up: 30 px of top padding and the dot icon, untinted. */
    private fun nameWithPaddingAndIcon(): MotionText = MotionText(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet()
        .addAttribute(android.R.attr.paddingTop, "30px").addAttribute(R.attr.mtText, "Ann").addAttribute(R.attr.mtIcon, "@drawable/home_dot").build())

    /** Whether any pixel in columns [x] and rows [y] of the rendered name is drawn. */
    private fun MotionText.drawn(x: IntRange, y: IntRange) = x.any { i -> y.any { j -> Color.alpha(bitmap.getPixel(i, j)) != 0 } }

    /**
     * Native mode makes Robolectric rasterise for real, so the bitmap holds actual pixels to
     * probe.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aRowNameIsDrawnBelowItsTopPadding() {
        val name = nameWithPaddingAndIcon()
        // The text columns exclude the last `iconSize` pixels, which the tests treat as the icon
        // strip. For example, a width of 200 and an `iconSize` of 24 gives columns 0..175.
        val textColumns = 0 until name.bitmap.width - name.iconSize.toInt()
        // Rows 0..29 are the 30 px top padding, so no text pixel may appear there, while some must
        // appear from row 30 down.
        assertFalse(name.drawn(textColumns, 0 until 30))
        assertTrue(name.drawn(textColumns, 30 until name.bitmap.height))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aRowNameIconWithoutATintKeepsItsColour() {
        val name = nameWithPaddingAndIcon()
        // The attribute set gives no tint, so at least one non-transparent pixel must remain in
        // the icon strip.
        assertTrue(name.drawn(name.bitmap.width - name.iconSize.toInt() until name.bitmap.width, 0 until name.bitmap.height))
    }

    @Test
    fun typingANameFiltersTheListAndClearingRestoresIt() {
        val activity = start(ann, bob, cleo)
        // The search field must become visible before the test types into it.
        activity.binding.flSearchBar.imgSearchIcon.performClick()
        assertEquals(View.VISIBLE, activity.binding.flSearchBar.edtSearch.visibility)

        // Filtering runs off the main thread, so the rows are polled rather than asserted at once.
        // "bo" matches only `bob`, leaving one header and one entry, and a total of 1.
        activity.binding.flSearchBar.edtSearch.setText("bo")
        waitFor { activity.rows() == listOf("#", "Bob") }
        assertEquals(listOf("#", "Bob"), activity.rows())
        assertEquals("1", activity.binding.btnTotalBday.text.toString())

        // Clearing the text must bring back all six rows, headers included.
        activity.binding.flSearchBar.edtSearch.setText("")
        waitFor { activity.rows().size == 6 }
        assertEquals(listOf("#", "Ann", "#", "Bob", "#", "Cleo"), activity.rows())
    }

    @Test
    fun aMonthFilterHidesOtherMonthsAndShowsTheDot() {
        val activity = start(ann, bob, cleo)
        activity.binding.clBottomBar.imgFilter.performClick()
        // The filter icon opens the sheet through a fragment transaction. Idling commits it, so
        // `findFragmentByTag` can find it.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("SettingsBottomSheetFrag") as FilterFragment
        // `Calendar` months are 0-based and the chip tags 1-based. An entry in March (`MONTH` 2)
        // therefore selects the chip tagged 3.
        val month = cleo.calendar.get(Calendar.MONTH) + 1
        val chips = sheet.requireView().findViewById<com.google.android.material.chip.ChipGroup>(com.zalteno.fbbirthdayfetcher.R.id.cgMonths)
        (0 until chips.childCount).map { chips.getChildAt(it) as Chip }.first { it.tag == month }.isChecked = true
        sheet.requireView().findViewById<View>(com.zalteno.fbbirthdayfetcher.R.id.btnApply).performClick()
        // Only `cleo` may remain: it lies 67 days after `bob` and 70 after `ann`, more than any
        // month's length, so neither can share its month.
        waitFor { activity.rows() == listOf("#", "Cleo") }

        assertEquals(listOf("#", "Cleo"), activity.rows())
        // With a non-default filter applied, the bottom bar's dot must be visible.
        assertEquals(View.VISIBLE, activity.binding.clBottomBar.imgFilterDot.visibility)

        // "custom only" applied, then Reset: the box is clear the next time the sheet opens
        fun reopenAndTap(vararg ids: Int) {
            activity.binding.clBottomBar.imgFilter.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            for (id in ids) sheet.requireView().findViewById<View>(id).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Each round reopens the sheet and reuses the fragment found above. The final assertion
        // expects Reset followed by Apply to return the filter to a default `BirthdayFilter()`.
        reopenAndTap(com.zalteno.fbbirthdayfetcher.R.id.cbCustomOnly, com.zalteno.fbbirthdayfetcher.R.id.btnApply)
        reopenAndTap(com.zalteno.fbbirthdayfetcher.R.id.btnReset)
        reopenAndTap(com.zalteno.fbbirthdayfetcher.R.id.btnApply)
        assertEquals(BirthdayFilter(), sheet.filter)
    }

    @Test
    fun tappingARowOpensTheProfileOfThatBirthday() {
        val activity = start(ann, bob, cleo)
        // Position 3 is `bob`'s compact row: header, `ann`, header, `bob`.
        val row = activity.binding.rvBdays.holderAt(3) as CompactBirthdayViewHolder
        row.binding.rootView.performClick()
        // `peek` leaves the started intent queued, so the next line can still take it.
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }

        val started = shadowOf(activity).nextStartedActivityForResult
        // The test expects request code 1001 and the clicked entry passed as the Serializable
        // extra "bDay", equal to `bob`.
        assertEquals(1001, started.requestCode)
        assertEquals(ProfileActivity::class.java.name, started.intent.component!!.className)
        assertEquals(bob, started.intent.getSerializableExtra("bDay"))
    }

    @Test
    fun anEmptyStoreShowsTheEmptyState() {
        // Built directly instead of with `start`, which would wait for rows that an empty store
        // never produces.
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Waits until `isLoading()` reports true, then expects no items and a fully opaque empty
        // image.
        waitFor { activity.isLoading() }

        assertEquals(0, activity.adapter.itemCount)
        assertEquals(1f, activity.binding.imgEmptyView.alpha)
    }
}
