/*
 * Drives the home screen's menu sheet end to end under Robolectric. Each test starts HomeActivity
 * on a fresh database and WorkManager, opens the sheet from the bottom bar's settings icon and
 * taps an entry. It then checks the fragment shown, the intent the shadow application recorded, or
 * the preferences, rows and work left behind. resetSingletons has to run before App.onCreate and
 * WorkManager.initialize, because both keep static instances that would otherwise carry state from
 * one test into the next. Repository writes finish off the main thread, so those results are
 * polled with short sleeps.
 */
package app.birthday.ui

import android.Manifest
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.PowerManager
import android.view.View
import android.webkit.CookieManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.birthday.HomeItemListener
import app.model.BirthdayEntry
import app.model.LabelFlag
import app.restore.BackupDataFragment
import app.viewholder.BirthdayViewHolder
import com.zalteno.fbbirthdayfetcher.App
import com.zalteno.fbbirthdayfetcher.R
import com.zalteno.fbbirthdayfetcher.database.BDayDatabase
import com.zalteno.fbbirthdayfetcher.ui.AboutMeActivity
import com.zalteno.fbbirthdayfetcher.ui.HomeActivity
import com.zalteno.fbbirthdayfetcher.ui.ImportBDayFromContactsActivity
import com.zalteno.fbbirthdayfetcher.ui.LockActivity
import com.zalteno.fbbirthdayfetcher.ui.LoginActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import java.util.Calendar

/** The home menu sheet, opened from home's menu button, and what its entries open and save. */
@RunWith(RobolectricTestRunner::class)
class MenuBottomSheetTest {

    /**
     * Read on each access instead of being stored, so it always returns the application of the
     * running test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private lateinit var home: HomeActivity

    private fun resetSingletons() {
        // Reflection closes and clears the database's static INSTANCE, so the next App.onCreate
        // opens a new database.
        BDayDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.run {
            (get(null) as BDayDatabase?)?.close()
            set(null, null)
        }
        // WorkManager will not initialize again while an instance exists; clearing both static
        // fields lets each test install its own configuration.
        listOf("sDelegatedInstance", "sDefaultInstance").forEach {
            WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
    }

    @Before
    fun startHome() {
        resetSingletons()
        // App.onCreate is called again by hand so that the app's repository is built on the newly
        // cleared database.
        App.instance.onCreate()
        // Work is only enqueued here, never run.
        WorkManager.initialize(app, Configuration.Builder().setExecutor { }.build())
        // The contacts permission is granted before home is built, so any check made during setup
        // finds it held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        // setup() runs create, start, resume and the first layout, which leaves home ready for
        // clicks.
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = resetSingletons()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The cast is nullable because a tapped entry may already have removed the sheet; the loop
     * below treats null as closed.
     */
    private fun menu() = home.supportFragmentManager.findFragmentByTag("MenuBottomSheetFragment") as MenuBottomSheet?

    /** Opens the menu from home's menu button and taps the entry [id]. */
    private fun tapMenuEntry(id: Int) {
        home.binding.clBottomBar.imgSettings.performClick()
        idle()
        // The entry is looked up in the sheet's own view, so this fails at once if the first idle
        // did not add the sheet.
        menu()!!.requireView().findViewById<View>(id).performClick()
        idle()
    }

    /**
     * single() fails the test if the fragment is missing or shown more than once.
     */
    private inline fun <reified F : Fragment> shown(): F =
        home.supportFragmentManager.fragments.filterIsInstance<F>().single()

    /**
     * Each call takes the returned intent out of the shadow application's record, so a tap's
     * intent is read only once, and the result is null when nothing was started.
     */
    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity

    /**
     * The repository read moves to Dispatchers.IO, and runBlocking holds the test until it
     * returns.
     */
    private fun readAll() = runBlocking { withContext(Dispatchers.IO) { App.repository.getBirthdays() } }

    @Test
    fun menuEntriesOpenWhatTheyName() {
        // with nothing stored the switch shows the default the searches read: advanced search on
        home.binding.clBottomBar.imgSettings.performClick()
        idle()
        assertTrue(menu()!!.binding.toggleSwitch.isChecked)
        // The menu is dismissed so that the loop below opens a fresh one for each entry.
        menu()!!.dismiss()
        idle()

        // Each pair maps a menu entry to the sheet fragment it should open.
        val sheets = listOf(
            R.id.tvDailyReminder to DailyReminderFragment::class.java,
            R.id.tvDefaultMessage to DefaultBdayMsgDialogFragment::class.java,
            R.id.tvDisplaySettings to MiscSettingsFragment::class.java,
            R.id.tvBackup to BackupDataFragment::class.java,
            R.id.tvReminderSettings to ReminderSettingsFragment::class.java,
            R.id.tvAddBirthday to AddBirthdayFragment::class.java,
        )
        for ((id, type) in sheets) {
            tapMenuEntry(id)
            assertTrue(type.simpleName, home.supportFragmentManager.fragments.any { type.isInstance(it) })
            // The menu counts as closed either when it is gone from the manager or when it is
            // still listed but no longer added.
            assertTrue("menu closes", menu() == null || !menu()!!.isAdded)
        }

        tapMenuEntry(R.id.llPinLock)
        nextStarted().let {
            assertEquals(LockActivity::class.java.name, it.component?.className)
            // With no PIN stored, tapping the PIN row starts the lock screen in SET_LOCK mode
            // instead of toggling the switch.
            assertEquals(LockActivity.Type.SET_LOCK, it.getSerializableExtra("type"))
        }
        tapMenuEntry(R.id.tvFeedback)
        nextStarted().let {
            assertEquals(Intent.ACTION_SENDTO, it.action)
            assertEquals("mailto", it.data?.scheme)
        }
        tapMenuEntry(R.id.tvRate)
        nextStarted().let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("market://details?id=com.zalteno.fbbirthdayfetcher", it.dataString)
        }
        // The share entry sends whatever SHARE_TEXT holds, wrapped in a chooser whose EXTRA_INTENT
        // is the ACTION_SEND intent checked below.
        PrefKey.SHARE_TEXT set "Try this app"
        tapMenuEntry(R.id.tvShare)
        nextStarted().let {
            assertEquals(Intent.ACTION_CHOOSER, it.action)
            @Suppress("DEPRECATION")
            val share = it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, share.action)
            assertEquals("Try this app", share.getStringExtra(Intent.EXTRA_TEXT))
        }
        tapMenuEntry(R.id.tvAbout)
        assertEquals(AboutMeActivity::class.java.name, nextStarted().component?.className)
        tapMenuEntry(R.id.tvImport)
        assertEquals(ImportBDayFromContactsActivity::class.java.name, nextStarted().component?.className)
    }

    @Test
    fun pinSwitchOnAPinTurnsItOffWithoutTheLockScreen() {
        // With a PIN already on, tapping the row only writes the preference and unticks the
        // switch, and it starts no activity.
        PrefKey.PIN_ENABLED set true
        tapMenuEntry(R.id.llPinLock)
        // The default passed here is true, so a missing key would also fail; the value must have
        // been written as false.
        assertFalse(PrefKey.PIN_ENABLED.get(true))
        assertFalse(menu()!!.requireBinding().pinSwitch.isChecked)
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun logoutAfterConfirmationLeavesNoBirthdaysNorPreferencesAndOpensLogin() {
        runBlocking { App.repository.saveBirthday(BirthdayEntry("a", "Ann", "", "", System.currentTimeMillis())) }
        PrefKey.USER_NAME set "Ann"
        tapMenuEntry(R.id.tvLogout)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(1, readAll().size) // nothing happens before Yes
        // Pressing the positive button is what starts the wipe; before this, the row count above
        // is still one.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The wipe finishes off the main thread, so this polls up to 100 times at 20 ms, about two
        // seconds, before asserting.
        repeat(100) { if (readAll().isNotEmpty()) Thread.sleep(20) }
        assertTrue(readAll().isEmpty())
        // Logout clears every default shared preference, not only the user name set above.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).all.isEmpty())
        assertEquals(LoginActivity::class.java.name, nextStarted().component?.className)
    }

    @Test
    fun dailyReminderOnWithATimeEnqueuesTheDailyWorkAndOffCancelsIt() {
        val wm = WorkManager.getInstance(app)
        // A unique work name has at most one WorkInfo here, and singleOrNull gives null when
        // nothing was ever enqueued under that name.
        fun state(name: String) = wm.getWorkInfosForUniqueWork(name).get().singleOrNull()?.state

        // With battery optimisation on, Set enables nothing.
        tapMenuEntry(R.id.tvDailyReminder)
        shown<DailyReminderFragment>().requireBinding().btnSet.performClick()
        idle()
        assertFalse(PrefKey.DAILY_REMINDER_ENABLED.get(false))
        assertEquals(null, state("RecurringWorker"))
        shown<DailyReminderFragment>().dismiss()
        idle()

        // Telling the shadow PowerManager that the app ignores battery optimisation is what lets
        // Set take effect on the second try.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        tapMenuEntry(R.id.tvDailyReminder)
        shown<DailyReminderFragment>().run {
            // The fragment's calendar is set directly, in place of driving its time picker.
            calendar.set(Calendar.HOUR_OF_DAY, 7)
            calendar.set(Calendar.MINUTE, 30)
            requireBinding().btnSet.performClick()
        }
        idle()
        assertTrue(PrefKey.DAILY_REMINDER_ENABLED.get(false))
        // Only hour and minute are compared, because the stored millis also carry a date.
        Calendar.getInstance().apply { timeInMillis = PrefKey.DAILY_REMINDER_TIME.get(0L) }.let {
            assertEquals(7, it.get(Calendar.HOUR_OF_DAY))
            assertEquals(30, it.get(Calendar.MINUTE))
        }
        // The configured executor never runs tasks, so both workers stay ENQUEUED while they are
        // checked.
        assertEquals(WorkInfo.State.ENQUEUED, state("RecurringWorker"))
        assertEquals(WorkInfo.State.ENQUEUED, state("ExactNotificationWorker"))

        tapMenuEntry(R.id.tvDailyReminder)
        shown<DailyReminderFragment>().requireBinding().btnOff.performClick()
        idle()
        assertFalse(PrefKey.DAILY_REMINDER_ENABLED.get(true))
        // Off cancels both works by their unique names, so their states become CANCELLED and not
        // null.
        assertEquals(WorkInfo.State.CANCELLED, state("RecurringWorker"))
        assertEquals(WorkInfo.State.CANCELLED, state("ExactNotificationWorker"))
    }

    @Test
    fun savedDefaultMessageIsTheOneTheWishingSheetSends() {
        tapMenuEntry(R.id.tvDefaultMessage)
        shown<DefaultBdayMsgDialogFragment>().requireBinding().run {
            edtMsg.setText("Happy birthday @name!")
            btnSet.performClick()
        }
        idle()
        // The raw text with @name is what gets stored; the substitution only shows up in the
        // wishing sheet.
        assertEquals("Happy birthday @name!", PrefKey.DEFAULT_MESSAGE.get(""))

        val ann = BirthdayEntry("a", "Ann", "", "", System.currentTimeMillis())
        // HomeItemListener is called directly, the way a home row's message action would call it,
        // to open the wishing sheet for this entry.
        HomeItemListener(home).onItemAction(ann, arrayListOf(LabelFlag("555", true), LabelFlag("556", true)),
            ContactNumberFragment.ViewType.MESSAGE)
        idle()
        val wish = home.supportFragmentManager.findFragmentByTag("ContactNumberBottomSheetFragment") as ContactNumberBottomSheet
        // The saved default reaches the wishing sheet with @name replaced by the entry's name.
        assertEquals("Happy birthday Ann!", wish.binding.edtMsg.text.toString())
    }

    @Test
    fun zodiacOnHomeToggleShowsTheSignOnHomeRows() {
        runBlocking { App.repository.saveBirthday(BirthdayEntry("a", "Ann", "", "", System.currentTimeMillis())) }
        // Home lists birthdays only for a logged-in user.
        CookieManager.getInstance().setCookie("https://touch.facebook.com/", "c_user=1")
        PrefKey.USER_NAME set "Me"
        // Home is rebuilt after the cookie and user name are set, because the instance from
        // startHome was created without them.
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Returns the first bound birthday row, or null. The list fills from the database off the
        // main thread, so it idles and sleeps up to 100 times. The safe cast skips any holder that
        // is not a BirthdayViewHolder.
        fun row(): BirthdayViewHolder? {
            repeat(100) {
                idle()
                val rv = home.binding.rvBdays
                (0 until (rv.adapter?.itemCount ?: 0)).firstNotNullOfOrNull {
                    rv.findViewHolderForAdapterPosition(it) as? BirthdayViewHolder
                }?.let { return it }
                Thread.sleep(20)
            }
            return null
        }
        // With nothing stored, the zodiac view on home rows starts hidden.
        assertEquals(View.GONE, row()!!.binding.zodiacTextView.visibility)

        tapMenuEntry(R.id.tvDisplaySettings)
        shown<MiscSettingsFragment>().run {
            // Clicking the home-screen chip is what turns ZODIAC_SIGN_ON_HOME_SCREEN on.
            binding.chipHomeScreen.performClick()
            dismiss()
        }
        idle()
        assertTrue(PrefKey.ZODIAC_SIGN_ON_HOME_SCREEN.get(false))
        // row() runs again so the check reads a holder bound after the preference changed.
        assertEquals(View.VISIBLE, row()!!.binding.zodiacTextView.visibility)
    }
}
