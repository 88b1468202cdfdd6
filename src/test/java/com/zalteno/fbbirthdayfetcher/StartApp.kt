package com.zalteno.fbbirthdayfetcher

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command (`mvn -B test -Dtest=StartApp`): starts the manifest's launcher with
 * the manifest's App under Robolectric, follows the screens it opens, and prints the screen reached
 * and the text it shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The launcher activity from the manifest; the test fails if it names none.
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest names no launcher")
        var screen: Activity? = null
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            println("Started: ${type.simpleName}")
            // The intent is passed so the screen sees the extras it was started with.
            screen = Robolectric.buildActivity(type, intent).setup().get()
            // The loop stops at the first screen that opens nothing in time.
            intent = nextScreen(screen)
        }
        println("Screen reached: ${screen!!.javaClass.simpleName}")
        println("It shows:")
        texts(screen.window.decorView).forEach { println("  $it") }
    }

    /** The screen the activity opens, waiting a few seconds for routing done off the main thread. */
    private fun nextScreen(activity: Activity): Intent? {
        // 100 tries of 30 ms give a screen about 3 seconds to route.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            // Returns from nextScreen at the first started activity.
            shadowOf(activity).nextStartedActivity?.let { return it }
            Thread.sleep(30)
        }
        return null
    }

    /** The texts of the views on screen (a pager's off-screen pages left out). */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        // getGlobalVisibleRect is false for a view lying outside the window, such as a pager's
        // other pages.
        view is TextView && view.text.isNotBlank() && view.getGlobalVisibleRect(Rect()) -> listOf(view.text.toString())
        else -> emptyList()
    }
}
