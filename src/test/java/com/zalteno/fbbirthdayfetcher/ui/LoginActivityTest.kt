/*
 * Drives the onboarding screen under Robolectric: the contacts permission page, then the web login
 * sheet, then the user page. It then follows the home screen that the user page starts until a
 * fetched birthday reaches the home list. Before each test the database singleton is reset and the
 * application's onCreate runs again, so anything it builds starts fresh. Some of the fetching runs
 * off the main thread, so waits mix main-looper idling with real sleeps. They use either a fixed
 * idle window or waitFor, which polls a condition for up to twenty seconds.
 */
package com.zalteno.fbbirthdayfetcher.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.webkit.CookieManager
import app.birthday.fetch.BirthdayFetchingFragment
import app.birthday.fetch.FacebookProfileFragment
import app.birthday.fetch.LanguageChangeFragment
import app.birthday.ui.LoginBottomSheetFragment
import app.birthday.ui.WebLoginFragment
import app.model.BirthdayEntry
import com.zalteno.fbbirthdayfetcher.App
import com.zalteno.fbbirthdayfetcher.R
import com.zalteno.fbbirthdayfetcher.database.BDayDatabase
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.PrefKey
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun resetDatabase() {
        // Closes any open database, then nulls BDayDatabase's private static INSTANCE by
        // reflection. The next access then builds a new database instead of reusing the one from
        // the previous test.
        BDayDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.run {
            (get(null) as BDayDatabase?)?.close()
            set(null, null)
        }
    }

    @Before
    fun startApp() {
        resetDatabase()
        // onCreate runs again after the reset so the application rebuilds what it holds on top of
        // the new database.
        App.instance.onCreate()
    }

    @After
    fun closeDatabase() = resetDatabase()

    /** Runs the main looper until [done] holds; the fetch works on other threads too. */
    private fun waitFor(done: () -> Boolean) {
        // The limit is measured in wall-clock time, not looper time, because the awaited work may
        // run on background threads.
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Each round advances the paused main looper by 100 ms so posted and delayed work can
            // run. It then sleeps 20 ms so background threads get real time.
            idle(100)
            Thread.sleep(20)
        }
    }

    /** Started as the splash starts it. */
    private fun start(): LoginActivity =
        Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().get()

    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun LoginActivity.openLoginSheet(): LoginBottomSheetFragment {
        // The login button sits on the second pager page, so the sheet can only be reached after
        // moving past the first page.
        binding.btnNext.performClick()
        binding.viewPager.findViewById<View>(R.id.btnLogin)!!.performClick()
        idle()
        // Idling first lets the sheet's fragment transaction commit, so the tag lookup finds it.
        return supportFragmentManager.findFragmentByTag("LoginBottomSheetFragment") as LoginBottomSheetFragment
    }

    @Test
    fun firstPageAsksForContactsAndNextMovesOn() {
        val activity = start()
        val page = activity.pagerAdapter.permissionBinding
        assertEquals(0, activity.binding.viewPager.currentItem)
        assertEquals(View.GONE, activity.binding.imgPrev.visibility)

        // The activity is given a denial first and then a grant. This checks that the message
        // appears on refusal and is hidden again once access is given.
        page.btnGrantAccess.performClick()
        val request = shadowOf(activity).lastRequestedPermission
        // Robolectric does not answer permission requests itself, so the request code 1001 and the
        // requested permissions are passed back to onRequestPermissionsResult by hand.
        assertEquals(1001, request.requestCode)
        assertArrayEquals(arrayOf(Manifest.permission.READ_CONTACTS), request.requestedPermissions)
        activity.onRequestPermissionsResult(1001, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(View.VISIBLE, page.tvMessage.visibility)
        activity.onRequestPermissionsResult(1001, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertFalse(page.btnGrantAccess.isEnabled)
        assertEquals("Access Granted", page.btnGrantAccess.text.toString())
        assertEquals(View.GONE, page.tvMessage.visibility)

        activity.binding.btnNext.performClick()
        assertEquals(1, activity.binding.viewPager.currentItem)
        // on the login page the login button leads on, and back returns
        assertEquals(View.GONE, activity.binding.btnNext.visibility)
        assertEquals(View.VISIBLE, activity.binding.imgPrev.visibility)
        activity.binding.imgPrev.performClick()
        assertEquals(0, activity.binding.viewPager.currentItem)
    }

    @Test
    fun loginSheetOpensOnTheLoginPageWithTheWebLogin() {
        val sheet = start().openLoginSheet()
        assertTrue(sheet.dialog!!.isShowing)
        val web = sheet.childFragmentManager.findFragmentById(R.id.flWebLogin) as WebLoginFragment
        assertEquals("https://touch.facebook.com/", shadowOf(web.webView).lastLoadedUrl)
    }

    @Test
    fun loginCookieLeadsToTheUserPageWithTheProfileThenHome() {
        // Contacts access is granted before the activity starts, so the permission page does not
        // get in the way of the login flow.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val activity = start()
        val sheet = activity.openLoginSheet()
        val web = sheet.childFragmentManager.findFragmentById(R.id.flWebLogin) as WebLoginFragment
        // a page loads before the login: the sheet stays
        shadowOf(web.webView).webViewClient.onPageFinished(web.webView, web.url)
        idle()
        assertTrue(sheet.isAdded)

        // The activity checks for this cookie after each page load. Once the cookie is set, the
        // next onPageFinished closes the sheet and moves the pager to index 2.
        CookieManager.getInstance().setCookie("https://touch.facebook.com/", "c_user=1001")
        shadowOf(web.webView).webViewClient.onPageFinished(web.webView, web.url)
        idle()
        assertFalse(sheet.isAdded)
        assertEquals(2, activity.binding.viewPager.currentItem)

        val profile = activity.supportFragmentManager.findFragmentByTag("ProfileFetchingFragment") as FacebookProfileFragment
        // HTML is fed straight to the profile fragment instead of loading a page. The name in it
        // is expected to reach USER_NAME and the welcome text.
        profile.fetchHtml("<html><body><div class=\"_6x2x\">Tess Tester</div></body></html>")
        // Five seconds of looper time let the delayed UI updates after the parse run.
        idle(5_000)
        assertEquals("Tess Tester", PrefKey.USER_NAME.get(""))
        val user = activity.pagerAdapter.userBinding
        assertEquals("Welcome, Tess Tester", user.tvUserName.text.toString())
        assertTrue(user.btnSyncBdays.isEnabled)

        user.btnSyncBdays.performClick()
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertEquals("transitionProfPic", home.getStringExtra("profPicTransition"))

        // home fetches the birthdays: the language page, then the birthdays page through the bridge
        PrefKey.ENABLE_IN_APP_UPDATE.set(false)
        // The single date format "d MMMM" is the pattern that fits the "3 March" text fed to the
        // birthdays page below.
        PrefKey.DATE_FORMATS.set(listOf("d MMMM"))
        // The home activity is built from the exact intent the user page started, so it receives
        // the extras the login flow sent.
        val homeScreen = Robolectric.buildActivity(HomeActivity::class.java, home).setup().get()
        val fragments = homeScreen.supportFragmentManager
        waitFor { fragments.findFragmentByTag("LanguageChangeFragment") != null }
        val language = fragments.findFragmentByTag("LanguageChangeFragment") as LanguageChangeFragment
        // Robolectric's WebView loads nothing, so each page's load is finished by hand. Finishing
        // the language page is what the wait below needs before the birthdays fragment appears.
        shadowOf(language.webView).webViewClient.onPageFinished(language.webView, language.url)
        waitFor { fragments.findFragmentByTag("BirthdayFetchingFragment") != null }
        val page = fragments.findFragmentByTag("BirthdayFetchingFragment") as BirthdayFetchingFragment
        shadowOf(page.webView).webViewClient.onPageFinished(page.webView, page.url)
        // The fed row holds a profile link, the name Ann and the date text. The wait after it
        // passes once an entry named Ann appears in the home adapter's current list.
        page.fetchHtml("<html><body><div class=\"_55ws _5as-\"><a href=\"/ann.smith?fref=bd\">" +
            "<div class=\"_52jh _5at0 _592p\">Ann</div><i style=\"background:url('')\"></i>" +
            "<div class=\"_52jc _52ja _5iev _592p\">3 March</div></a></div></body></html>")
        waitFor { homeScreen.adapter.currentList.any { (it as? BirthdayEntry)?.name == "Ann" } }
    }
}
