/*
 * Tests the backup and restore round trip under Robolectric with real files in a temporary folder.
 * Data is saved through the repository and backed up, either from the menu's backup sheet or by
 * calling backup() directly. The app is then emptied, and the file is picked through
 * LoginActivity's restore button so RestoreDataFragment reads and applies it. Each test starts on
 * a fresh database with an account cookie and a fixed ANDROID_ID. The shadow content resolver maps
 * the picker's document URIs onto those files, and waitFor drives the main looper while the IO
 * work finishes.
 */
package app.restore

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.webkit.CookieManager
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import app.birthday.ui.MenuBottomSheet
import app.date.backup
import app.model.BirthdayEntry
import com.zalteno.fbbirthdayfetcher.App
import com.zalteno.fbbirthdayfetcher.R
import com.zalteno.fbbirthdayfetcher.database.BDayDatabase
import com.zalteno.fbbirthdayfetcher.ui.HomeActivity
import com.zalteno.fbbirthdayfetcher.ui.LoginActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import prefs.PrefKey
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BackupRestoreTest {

    /**
     * The rule deletes the folder after each test, so backup files never carry over.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var activity: AppCompatActivity

    private fun resetDatabase() {
        // Clears the database's static INSTANCE so that App.onCreate opens a new database for each
        // test.
        BDayDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.run {
            (get(null) as BDayDatabase?)?.close()
            set(null, null)
        }
    }

    /**
     * Sets the account cookie; the refusal test changes it between the backup and the restore.
     */
    private fun login(user: String) =
        CookieManager.getInstance().setCookie("https://touch.facebook.com/", "c_user=$user")

    @Before
    fun start() {
        resetDatabase()
        App.instance.onCreate()
        login("1001")
        Settings.Secure.putString(App.context.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The app theme is applied before setup() builds the views, so sheets shown from this
        // activity inflate with it.
        controller.get().setTheme(R.style.AppTheme)
        activity = controller.setup().get()
    }

    @After
    fun closeDatabase() = resetDatabase()

    /** Runs the main looper (and its clock) until [done], while the backup's IO work goes on. */
    private fun waitFor(what: String, done: () -> Boolean) {
        // A 20-second wall-clock limit turns a stuck wait into a failure that names what was
        // awaited.
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // idleFor moves the looper's clock forward 100 ms per pass, so delayed posts run too,
            // while the sleep gives the IO threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * Each entry becomes a list of the fields being compared, sorted by link, so two reads are
     * equal regardless of stored order.
     */
    private fun birthdays() = runBlocking { withContext(Dispatchers.IO) { App.repository.getBirthdays() } }
        .map { listOf(it.link, it.name, it.bDayString, it.date, it.label, it.count, it.hidden) }
        .sortedBy { it[0] as String }

    /**
     * Each of the three entries carries one non-default field (label, hidden or count), so a
     * restore that dropped any of them would change birthdays().
     */
    private fun saveThreeBirthdays() = runBlocking {
        App.repository.saveBirthdays(listOf(
            BirthdayEntry("https://fb.example/ann", "Ann", "March 3", "", 5_184_000_000L).apply { label = "11" },
            BirthdayEntry("https://fb.example/bob", "Bob", "July 9", "", 16_416_000_000L).apply { hidden = true },
            BirthdayEntry("contact_7", "Cid", "December 24", "", 30_931_200_000L).apply { count = 7 }
        ))
    }

    private fun setSettings(message: String, zodiac: Boolean, reminderDay: Int) {
        PrefKey.DEFAULT_MESSAGE set message
        PrefKey.ZODIAC_SIGN_ON_HOME_SCREEN set zodiac
        PrefKey.REMINDER_DAY set reminderDay
    }

    private fun settings() = listOf(
        PrefKey.DEFAULT_MESSAGE.get(""), PrefKey.ZODIAC_SIGN_ON_HOME_SCREEN.get(false), PrefKey.REMINDER_DAY.get(0)
    )

    private fun emptyApp() {
        // Both rows and default preferences are cleared, so what the restore brings back can be
        // told apart from what was left behind.
        runBlocking { App.repository.dao.deleteAll() }
        PreferenceManager.getDefaultSharedPreferences(App.context).edit().clear().commit()
    }

    /**
     * The document [file] as the picker hands it back. Its stream is opened here: under Robolectric
     * closing a ParcelFileDescriptor's stream fails on JDK 17 without --add-opens java.base/java.io.
     */
    private fun documentUri(file: File): Uri = Uri.fromFile(file).also {
        // Writes to this URI through the shadow resolver go to this stream, and so to the real
        // file.
        shadowOf(App.context.contentResolver).registerOutputStream(it, FileOutputStream(file))
    }

    /** Writes a backup of what the app holds now with the first commit's backup(). */
    private fun backupFile(): Uri {
        val uri = documentUri(File(folder.root, "bDay_1_test.bk.txt"))
        // runBlocking waits for the suspending backup() to return, so the file is complete before
        // the caller empties the app.
        runBlocking { backup(App.context, uri, true, true, false) {} }
        return uri
    }

    /**
     * Kept so that a test can recreate the same activity later.
     */
    private lateinit var loginController: ActivityController<LoginActivity>
    private lateinit var login: LoginActivity

    /** Picks [uri] with onboarding's restore button and waits until the sheet has read the file. */
    private fun openRestore(uri: Uri): RestoreDataFragment {
        loginController = Robolectric.buildActivity(LoginActivity::class.java).setup()
        login = loginController.get()
        shadowOf(Looper.getMainLooper()).idle()
        // The restore button starts a picker for a result; the shadow records it so the test can
        // answer with uri.
        login.pagerAdapter.userBinding.btnRestore.performClick()
        val picker = shadowOf(login).nextStartedActivityForResult
        shadowOf(login).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = login.supportFragmentManager.findFragmentByTag("RestoreDataBSFragment") as RestoreDataFragment
        // The hidden progress bar marks that reading has ended, and the binding is null-checked
        // because the sheet's view may not exist yet.
        waitFor("the backup file to be read") { sheet.binding?.pbLoading?.visibility == View.GONE }
        return sheet
    }

    private fun RestoreDataFragment.restoreAndWait() {
        binding.btnRestore.performClick()
        // The sheet removes itself once the restore is applied, so isAdded turning false signals
        // the end.
        waitFor("the restore to finish") { !isAdded }
    }

    @Test
    fun backupFromTheMenuRestoresTheSameBirthdaysAndSettings() {
        saveThreeBirthdays()
        setSettings("Happy birthday!", true, 2)
        // A snapshot of the stored rows, compared with the restored rows at the end.
        val before = birthdays()

        // The menu is shown on the plain test activity, and the backup is reached through its
        // tvBackup entry.
        val menu = MenuBottomSheet()
        menu.show(activity.supportFragmentManager, "menu")
        shadowOf(Looper.getMainLooper()).idle()
        menu.binding.tvBackup.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val backupSheet = activity.supportFragmentManager.findFragmentByTag("BackupDataBSFragment") as BackupDataFragment
        backupSheet.binding.btnBackup.performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.action)
        // The file name comes from the title the sheet proposed, so the success message can be
        // checked against it.
        val file = File(folder.root, picker.intent.getStringExtra(Intent.EXTRA_TITLE)!!)
        // documentUri registers the output stream before the result is delivered, because the
        // write begins in response to it.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(documentUri(file)))
        waitFor("the backup to complete") { backupSheet.binding.groupSuccessView.visibility == View.VISIBLE }
        assertTrue(backupSheet.binding.tvSuccessMessage.text.contains(file.name))

        emptyApp()
        val restoreSheet = openRestore(Uri.fromFile(file))
        // After a valid backup of the same account is read, the restore button is enabled; the
        // tests below show it disabled for a corrupt or foreign file.
        assertTrue(restoreSheet.binding.btnRestore.isEnabled)
        restoreSheet.restoreAndWait()

        assertEquals(before, birthdays())
        assertEquals(listOf("Happy birthday!", true, 2), settings())
        // never set before the backup, so both come back with the default the app reads them with
        assertEquals(listOf(true, true), listOf(PrefKey.ADVANCED_SEARCH.get(true), PrefKey.REMINDER_FOR_FAV.get(true)))
        // Once the restore finishes, the login screen moves on to home.
        assertEquals(HomeActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }

    @Test
    fun aFileThatIsNotABackupShowsTheErrorAndOffersNothing() {
        // Text that is not a backup is expected to produce the corrupt-backup error.
        val file = folder.newFile("notes.txt").apply { writeText("just some notes") }
        val sheet = openRestore(Uri.fromFile(file))
        assertEquals(View.VISIBLE, sheet.binding.tvErrorMsg.visibility)
        assertTrue(sheet.binding.tvErrorMsg.text.startsWith("Corrupt Backup"))
        assertFalse(sheet.binding.btnRestore.isEnabled)

        // recreated (e.g. on rotation), the sheet reads the same file again
        loginController.recreate()
        // Recreation builds a new fragment instance, so the sheet is looked up again by tag in the
        // new activity.
        val recreated = loginController.get().supportFragmentManager.findFragmentByTag("RestoreDataBSFragment") as RestoreDataFragment
        waitFor("the recreated sheet to read the file") { recreated.binding?.pbLoading?.visibility == View.GONE }
        assertTrue(recreated.binding.tvErrorMsg.text.startsWith("Corrupt Backup"))
    }

    @Test
    fun aBackupOfAnotherAccountIsRefused() {
        saveThreeBirthdays()
        val uri = backupFile()
        emptyApp()
        // Switching the cookie after the backup makes the current account differ from the one
        // written in the file.
        login("2002")
        val sheet = openRestore(uri)
        assertTrue(sheet.binding.tvErrorMsg.text.startsWith("Logged in account doesn't match"))
        assertFalse(sheet.binding.btnRestore.isEnabled)
        // Besides the disabled restore button, the backup's details stay hidden.
        assertEquals(View.GONE, sheet.binding.groupBackupDetails.visibility)
    }

    @Test
    fun restoringWithoutSettingsLeavesPreferencesAsTheyWere() {
        saveThreeBirthdays()
        setSettings("From the backup", true, 3)
        val uri = backupFile()
        emptyApp()
        setSettings("Kept", false, 1)
        val sheet = openRestore(uri)
        // Unticking the settings box limits the restore to birthdays.
        sheet.binding.cbSettings.isChecked = false
        sheet.restoreAndWait()
        assertEquals(3, birthdays().size)
        // All three rows are restored, while the preferences set after emptying are kept.
        assertEquals(listOf("Kept", false, 1), settings())
    }
}
