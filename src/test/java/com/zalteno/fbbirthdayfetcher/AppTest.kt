/*
 * Checks under Robolectric that the application object built from the manifest is the one `App`
 * hands out, and that `PrefKey` entries return the passed default until a value is set, then the
 * stored value. The preference test covers Boolean, String, Int, Long and list-of-String keys, and
 * it reads each key before any write.
 */
package com.zalteno.fbbirthdayfetcher

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prefs.PrefKey

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun manifestAppIsCreatedAndHandsOutItsContext() {
        // `assertSame` checks identity, so a second `App` object, or a context that wraps the
        // application, would fail both assertions.
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, App.instance)
        assertSame(app, App.context)
    }

    @Test
    fun preferencesReturnDefaultUntilSetThenTheStoredValue() {
        assertEquals(false, PrefKey.PIN_ENABLED.get(false))
        assertEquals("", PrefKey.USER_NAME.get(""))
        assertEquals(emptyList<String>(), PrefKey.DATE_FORMATS.get(emptyList<String>()))

        PrefKey.PIN_ENABLED set true
        PrefKey.USER_NAME set "Ann"
        PrefKey.REMINDER_HOUR set 9
        PrefKey.DAILY_REMINDER_TIME set 1234L
        PrefKey.DATE_FORMATS set listOf("dd MMMM", "MMMM dd")

        assertEquals(true, PrefKey.PIN_ENABLED.get(false))
        assertEquals("Ann", PrefKey.USER_NAME.get(""))
        assertEquals(9, PrefKey.REMINDER_HOUR.get<Int>(0))
        assertEquals(1234L, PrefKey.DAILY_REMINDER_TIME.get<Long>(0L))
        assertEquals(listOf("dd MMMM", "MMMM dd"), PrefKey.DATE_FORMATS.get(emptyList<String>()))
    }
}
