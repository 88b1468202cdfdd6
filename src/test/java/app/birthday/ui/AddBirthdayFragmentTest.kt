package app.birthday.ui

import android.Manifest
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.webkit.CookieManager
import app.model.BirthdayEntry
import app.model.DateFormats
import com.zalteno.fbbirthdayfetcher.App
import prefs.PrefKey
import com.zalteno.fbbirthdayfetcher.database.BDayDatabase
import com.zalteno.fbbirthdayfetcher.ui.HomeActivity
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
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AddBirthdayFragmentTest {

    /**
     * Closes the static INSTANCE and clears it, so the next use opens a new database.
     */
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
        // The list is process-wide and may already be filled by an earlier test; adding only when
        // it is empty keeps one format.
        DateFormats.getDateFormats().apply { if (isEmpty()) add(SimpleDateFormat("d MMMM", Locale.UK)) }
        shadowOf(App.instance).grantPermissions(Manifest.permission.READ_CONTACTS)
        // a logged-in user, as login leaves it, so home lists the stored birthdays
        CookieManager.getInstance().setCookie("https://touch.facebook.com/", "c_user=1001")
        PrefKey.USER_NAME.set("Tess")
    }

    @After
    fun closeDatabase() = resetDatabase()

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /**
     * Reads off the test's thread, which Robolectric runs as the main thread.
     */
    private fun stored() = runBlocking { withContext(Dispatchers.IO) { App.repository.getBirthdays() } }

    private fun HomeActivity.listedNames() =
        adapter.currentList.filterIsInstance<BirthdayEntry>().map { it.name }

    @Test
    fun addingANameAndADateFromTheMenuStoresItAndHomeListsIt() {
        // A stored birthday, so home lists it instead of fetching.
        runBlocking { App.repository.saveBirthday(BirthdayEntry("ann", "Ann", "", "", System.currentTimeMillis())) }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Taps wait until loading has ended as well as for the row to appear.
        waitFor("home to list the stored birthday") { "Ann" in home.listedNames() && !home.isLoading() }

        home.binding.clBottomBar.imgSettings.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = home.supportFragmentManager.fragments.filterIsInstance<MenuBottomSheet>().single()
        menu.binding.tvAddBirthday.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = home.supportFragmentManager.findFragmentByTag("AddBirthdayFragment") as AddBirthdayFragment
        val views = sheet.binding!!

        views.edtName.setText("Gina")
        views.tvDate.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Only month and day are checked below; the year is not compared.
        picker.updateDate(1992, Calendar.AUGUST, 21)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        views.btnSave.performClick()
        waitFor("home to list the new birthday") { "Gina" in home.listedNames() }

        // Ann is already stored, so the new entry is the only other one.
        val gina = stored().single { it.name != "Ann" }
        assertEquals("Gina", gina.name)
        assertTrue(gina.isCustom)
        assertEquals(listOf(Calendar.AUGUST, 21), gina.calendar.let { listOf(it.get(Calendar.MONTH), it.get(Calendar.DAY_OF_MONTH)) })
        // The sheet closes on save: it is either being removed or already detached.
        assertTrue(sheet.isRemoving || !sheet.isAdded)
    }
}
