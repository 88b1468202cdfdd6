package app.date

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class DaysUntilTest {

    /** A birthday [days] from today at midnight, stored with a past birth year as entries are. */
    private fun birthdayIn(days: Int) = Calendar.getInstance().apply {
        // Days are added before the time and year change, so a count that crosses the year end
        // lands on the right month and day.
        add(Calendar.DAY_OF_YEAR, days)
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        set(Calendar.YEAR, get(Calendar.YEAR) - 30)
    }

    @Test
    fun countsToTheNextOccurrenceWithoutChangingTheEntry() {
        val soon = birthdayIn(33)
        val year = soon.get(Calendar.YEAR)
        // At midnight today plus 33 days, the next occurrence is exactly 33 days away.
        assertEquals(33L, daysUntil(soon))
        // daysUntil must not move the entry's own Calendar to the coming year.
        assertEquals(year, soon.get(Calendar.YEAR))

        // passed this year: counted to next year's date, never negative
        assertTrue(daysUntil(birthdayIn(-1)) in 364L..365L)
    }
}
