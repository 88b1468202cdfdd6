/*
 * Launches the app's launcher activity under Robolectric and checks where it routes. It goes to
 * login when there is no login cookie or no stored birthday, and home when both exist. When a PIN
 * is enabled it opens the lock screen first, and routes on from the lock's result. The route is
 * picked off the main thread, so nextScreen alternates looper idling with real sleeps until an
 * activity starts. Each test starts from a fresh database, a re-run App onCreate and an emptied
 * Firebase root. One test also checks that the remote settings node is copied into preferences.
 */
package com.zalteno.fbbirthdayfetcher.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.CookieManager
import androidx.test.platform.app.InstrumentationRegistry
import app.model.BirthdayEntry
import com.google.firebase.database.FirebaseDatabase
import com.zalteno.fbbirthdayfetcher.App
import com.zalteno.fbbirthdayfetcher.database.BDayDatabase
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
import org.robolectric.Shadows.shadowOf
import prefs.PrefKey
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun resetDatabase() {
        BDayDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.run {
            (get(null) as BDayDatabase?)?.close()
            set(null, null)
        }
    }

    @Before
    fun startApp() {
        resetDatabase()
        App.instance.onCreate()
        // Writing null at the root removes any settings a previous test left behind.
        FirebaseDatabase.getInstance().reference.setValue(null)
    }

    @After
    fun closeDatabase() = resetDatabase()

    private fun logIn(vararg birthdays: BirthdayEntry) {
        // The cookie is what marks the user as logged in. The birthdays stored with it decide
        // between login and home.
        CookieManager.getInstance().setCookie("https://touch.facebook.com/", "c_user=1001")
        runBlocking { App.repository.saveBirthdays(birthdays.toList()) }
    }

    /** The launcher as the manifest names it, started as the launcher starts it. */
    private fun launch(): Activity {
        // The intent is read from the package manager, so the test follows whichever activity the
        // manifest marks as the launcher.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The screen the splash opens; the route is picked on background threads. */
    private fun Activity.nextScreen(): Intent? {
        // 200 rounds of 20 ms give about four seconds. null is returned if nothing starts in that
        // time.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(this).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun loggedOutGoesToLogin() {
        val splash = launch()
        assertEquals(LoginActivity::class.java.name, splash.nextScreen()!!.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun leavingBeforeTheSettingsArriveStillRoutesOnReturn() {
        // the lifecycle calls alone: unlike the controller, they let no settings arrive between steps
        val splash = Robolectric.buildActivity(SplashActivity::class.java).get()
        with(InstrumentationRegistry.getInstrumentation()) {
            callActivityOnCreate(splash, null)
            callActivityOnStart(splash)
            callActivityOnResume(splash)
            // The pause and second resume come before any route is picked. This checks that
            // returning to the foreground still leads to login.
            callActivityOnPause(splash)
            callActivityOnResume(splash)
        }
        assertEquals(LoginActivity::class.java.name, splash.nextScreen()?.component?.className)
    }

    @Test
    fun loggedInWithoutBirthdaysGoesToLoginAndWithThemHome() {
        logIn()
        // Calling logIn with no arguments sets the cookie but stores no birthdays.
        assertEquals(LoginActivity::class.java.name, launch().nextScreen()!!.component!!.className)
        logIn(BirthdayEntry("ann", "Ann", "", "", 0L))
        assertEquals(HomeActivity::class.java.name, launch().nextScreen()!!.component!!.className)
    }

    @Test
    fun pinOpensTheLockAndItsResultRoutes() {
        logIn(BirthdayEntry("ann", "Ann", "", "", 0L))
        PrefKey.PIN_ENABLED.set(true)
        // With a 5000 ms delay, the exit button must still be gone after 4000 ms and visible after
        // 1000 ms more.
        PrefKey.CLOSE_BUTTON_SHOW_DELAY.set(5_000L)
        val splash = launch() as SplashActivity
        val lock = splash.nextScreen()!!
        assertEquals(LockActivity::class.java.name, lock.component!!.className)
        assertEquals(LockActivity.Type.LOCK, lock.getSerializableExtra("type"))
        // the splash stays under the lock screen; its exit button shows only after the delay
        val exit = splash.binding.btnExit
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4_000))
        assertEquals(View.GONE, exit.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000))
        assertEquals(View.VISIBLE, exit.visibility)

        // A result of 101 from the lock makes the splash start home. A cancelled result, as below,
        // makes it finish instead.
        shadowOf(splash).receiveResult(shadowOf(splash).nextStartedActivityForResult.intent, 101, null)
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)

        val other = launch() as SplashActivity
        val lock2 = other.nextScreen()!!
        shadowOf(other).receiveResult(lock2, Activity.RESULT_CANCELED, null)
        assertTrue(other.isFinishing)
    }

    @Test
    fun settingsNodeLandsInPreferences() {
        // Each known key should land in its PrefKey. Numbers are read back as Long or Int
        // depending on the key, and the list is stored as a JSON array string. unknown_key must
        // create no preference.
        FirebaseDatabase.getInstance().getReference("settings").setValue(mapOf(
            "share_text" to "Try it",
            "close_button_show_delay" to 1500,
            "min_version_code" to 61,
            "date_formats" to listOf("dd MMM", "MMMM d"),
            "unknown_key" to "ignored"))
        launch().nextScreen()
        assertEquals("Try it", PrefKey.SHARE_TEXT.get(""))
        assertEquals(1500L, PrefKey.CLOSE_BUTTON_SHOW_DELAY.get(0L))
        assertEquals(61, PrefKey.MIN_VERSION_CODE.get<Int>(0))
        assertEquals("[\"dd MMM\",\"MMMM d\"]", PrefKey.DATE_FORMATS.get(""))
        // keys the node lacks keep their defaults
        assertFalse(app.getSharedPreferences(app.packageName + "_preferences", 0).contains(PrefKey.ENABLE_IN_APP_UPDATE.key))
        // WAIT_FOR_FIREBASE is read with a default of true, so this shows only that it was not set
        // to false.
        assertTrue(PrefKey.WAIT_FOR_FIREBASE.get(true))
    }
}
