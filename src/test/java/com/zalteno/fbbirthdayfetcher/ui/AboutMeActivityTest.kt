/*
 * Checks that `AboutMeActivity` shows its name gradually: right after setup the view holds only a
 * proper prefix of the full name, and after three seconds of looper time it holds all of it.
 */
package com.zalteno.fbbirthdayfetcher.ui

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AboutMeActivityTest {

    @Test
    fun aboutTypesTheNameOut() {
        val about = Robolectric.buildActivity(AboutMeActivity::class.java).setup().get()
        val name = about.binding.twName
        // Typing has not ended when the screen shows: the name is still a part of itself.
        assertTrue(name.text.toString().let { "Jordan Avery".startsWith(it) && it != "Jordan Avery" })
        // `idleFor` moves the paused main looper's clock forward, running the delayed typing steps
        // that fall within those 3 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("Jordan Avery", name.text.toString())
    }
}
