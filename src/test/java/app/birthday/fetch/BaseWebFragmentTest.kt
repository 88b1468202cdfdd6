package app.birthday.fetch

import android.Manifest
import android.content.DialogInterface
import android.os.Looper
import android.webkit.CookieManager
import androidx.appcompat.app.AlertDialog
import app.birthday.HomeItemListener
import app.model.BirthdayEntry
import com.zalteno.fbbirthdayfetcher.App
import com.zalteno.fbbirthdayfetcher.database.BDayDatabase
import com.zalteno.fbbirthdayfetcher.ui.HomeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import prefs.PrefKey
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Locale

/** The hidden Facebook pages, started from home as the app starts them, fed through the page's JavaScript bridge. */
@RunWith(RobolectricTestRunner::class)
class BaseWebFragmentTest {

    private lateinit var activity: HomeActivity

    /**
     * Closes the static INSTANCE and clears it, so the next use opens a new database instead of
     * the one the previous test left behind.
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
        // A logged-in user's cookie, as login leaves it, so home goes on to the fetch.
        CookieManager.getInstance().setCookie("https://touch.facebook.com/", "c_user=1001")
        PrefKey.USER_NAME set "Me"
        PrefKey.ENABLE_IN_APP_UPDATE set false
        // The birthdays page's dates are parsed with these formats, so "3 March" matches "d MMMM".
        PrefKey.DATE_FORMATS set listOf("d MMMM")
        // The word that makes Bob's "Tomorrow" become tomorrow's date.
        PrefKey.TOMORROW_WORDS set listOf("Tomorrow")
        shadowOf(App.instance).grantPermissions(Manifest.permission.READ_CONTACTS)
    }

    @After
    fun closeDatabase() = resetDatabase()

    private fun startHome() {
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    /**
     * Polls for up to 20 seconds. Each round moves the main looper clock on by 100 ms and sleeps
     * 20 ms of real time, so work on other threads can finish.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * Reads off the test's thread, which Robolectric runs as the main thread.
     */
    private fun birthdays() = runBlocking { withContext(Dispatchers.IO) { App.repository.getBirthdays() } }

    private fun fragment(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag)

    /** Home starts a fetch on an empty list: the language page finishes, then the birthdays page. */
    private fun birthdaysPage(): BirthdayFetchingFragment {
        // The language page must finish first; only then is the birthdays page added and the
        // language page removed.
        waitFor("the language page") { fragment("LanguageChangeFragment") != null }
        val language = fragment("LanguageChangeFragment") as LanguageChangeFragment
        // The shadow WebView loads nothing, so the page-finished callback is driven by hand.
        shadowOf(language.webView).webViewClient.onPageFinished(language.webView, language.url)
        waitFor("the birthdays page") { fragment("BirthdayFetchingFragment") != null }
        assertNull(fragment("LanguageChangeFragment"))
        val page = fragment("BirthdayFetchingFragment") as BirthdayFetchingFragment
        shadowOf(page.webView).webViewClient.onPageFinished(page.webView, page.url)
        val injected = shadowOf(page.webView).lastLoadedUrl
        // The script run on the page must be a javascript: function with no literal @interval left
        // in it.
        assertTrue(injected, injected.startsWith("javascript:(function") && "@interval" !in injected)
        return page
    }

    private fun dialogText() = activity.loadingDialog.binding!!.tvLoadingText.text.toString()

    private fun item(kind: String, href: String, name: String, date: String, pic: String) = """
        <div class="_55ws $kind"><a href="$href">
          <div class="_52jh _5at0 _592p">$name</div><i style="background:url('$pic')"></i>
          <div class="_52jc _52ja _5iev _592p">$date</div>
        </a></div>"""

    @Test
    fun birthdaysPageSavesEachBirthdayAndTheDialogShowsTheCount() {
        startHome()
        val page = birthdaysPage()
        assertEquals("Please wait", dialogText())
        page.count(3)
        // The count is handled on the main looper, so the dialog text changes only after idling.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("3 birthdays found", dialogText())

        // Bob's profile.php link keeps id=42 but loses eav; Ann's link loses fref; Cid has no
        // picture and a date no format parses, yet is still saved.
        page.fetchHtml("<html><body>" +
            item("_2vyq", "/profile.php?id=42&eav=xy", "Bob", "Tomorrow", "https\\3a //pic.example/b.jpg") +
            item("_5as-", "/ann.smith?fref=bd", "Ann", "3 March", "https\\3a //pic.example/a.jpg?x\\3d 1\\26 y\\3d 2") +
            item("_5as-", "/cid?fref=bd", "Cid", "Sometime", "") +
            "</body></html>")
        // Waits for both the saved rows and the page's removal, since the fetch ends after the
        // save.
        waitFor("the birthdays to be saved") { birthdays().size == 3 && fragment("BirthdayFetchingFragment") == null }

        val saved = birthdays().associateBy { it.name }
        val ann = saved.getValue("Ann")
        assertEquals(listOf("/ann.smith", "3 March", "https://pic.example/a.jpg?x=1&y=2"),
            listOf(ann.link, ann.bDayString, ann.profilePicUrl))
        // The pattern has no year, so the stored date is 3 March 1970 in the default time zone, as
        // SimpleDateFormat parses it.
        assertEquals(SimpleDateFormat("d MMMM", Locale.UK).parse("3 March")!!.time, ann.date)
        val bob = saved.getValue("Bob")
        assertEquals("/profile.php?id=42", bob.link)
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DATE, 1) }
        // Only the day of year is compared, because the time of day in the stored date is not
        // fixed here.
        assertEquals(tomorrow[Calendar.DAY_OF_YEAR], Calendar.getInstance().apply { timeInMillis = bob.date }[Calendar.DAY_OF_YEAR])
        assertEquals("", saved.getValue("Cid").profilePicUrl)
    }

    @Test
    fun aPageWithoutBirthdaysSavesNothingAndSaysSo() {
        startHome()
        val page = birthdaysPage()
        page.count(0)
        page.fetchHtml("<html><body><div class=\"_55ws\">No upcoming birthdays</div></body></html>")
        waitFor("the fetch to finish") { fragment("BirthdayFetchingFragment") == null }
        assertTrue(birthdays().isEmpty())
        assertEquals("0 birthdays found", dialogText())
    }

    /** Home's re-sync button, confirmed, starts the profile page. */
    private fun profilePage(): FacebookProfileFragment {
        // A stored birthday, so home does not start a fetch on an empty list.
        runBlocking { App.repository.saveBirthday(BirthdayEntry("/ann", "Ann", "3 March", "", 0L)) }
        startHome()
        activity.binding.imgRefreshProfPic.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment("ProfileFetchingFragment") as FacebookProfileFragment
    }

    @Test
    fun profilePageSetsTheUsersNameAndPictures() {
        val page = profilePage()

        // In this raw string \3a is one backslash, the same text as "\\3a " in an ordinary string.
        page.fetchHtml("""<html><body>
            <div class="_42b6 _1zet _403j"><i style="background:url('https\3a //pic.example/me.jpg')"></i></div>
            <div class="_403j _4s0y" style="background:url('https\3a //pic.example/cover.jpg')"></div>
            <h3 class="_6x2x">Mary Major</h3></body></html>""")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("Mary Major", "https://pic.example/me.jpg", "https://pic.example/cover.jpg"),
            listOf(PrefKey.USER_NAME.get(""), PrefKey.PROFILE_PIC_URL.get(""), PrefKey.COVER_PIC_URL.get("")))
        assertEquals("Mary Major", activity.binding.tvName.text.toString())
        // The page removes itself once the fields are read.
        assertNull(fragment("ProfileFetchingFragment"))
    }

    @Test
    fun profilePageWithoutTheNameStillEndsTheFetch() {
        val page = profilePage()

        // With no name element the picture is still saved and the fetch still ends.
        page.fetchHtml("<html><body><div class=\"_42b6 _1zet _403j\"><i style=\"background:url('https\\3a //pic.example/me.jpg')\"></i></div></body></html>")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("https://pic.example/me.jpg", PrefKey.PROFILE_PIC_URL.get(""))
        assertNull(fragment("ProfileFetchingFragment"))
    }

    @Test
    fun messengerLookupOnAFriendsPageStoresTheIdAndOpensMessenger() {
        val ann = BirthdayEntry("/ann.smith", "Ann", "3 March", "", 0L)
        runBlocking { App.repository.saveBirthday(ann) }
        startHome()
        HomeItemListener(activity).onItemClick(ann)
        shadowOf(Looper.getMainLooper()).idle()
        // The tag is FacebookIdFetchingFragment, although the class is MessageThreadFragment.
        val page = fragment("FacebookIdFetchingFragment") as MessageThreadFragment
        assertTrue(activity.loadingDialog.isAdded)

        // The number in the thread link is what gets stored as the label and put into the
        // Messenger link.
        page.fetchHtml("<html><body><a href=\"/messages/thread/100004567890123/?refid=17\">Message</a></body></html>")
        waitFor("the id to be saved") { birthdays().single().label == "100004567890123" }
        // The Messenger start and the dialog's dismissal run on the main looper after the save.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("fb-messenger://user/100004567890123", shadowOf(App.instance).nextStartedActivity.dataString)
        assertFalse(activity.loadingDialog.isAdded)
        assertNull(fragment("FacebookIdFetchingFragment"))
    }
}
