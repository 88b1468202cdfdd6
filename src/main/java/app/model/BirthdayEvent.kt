/*
 * Turns a BirthdayEntry into a yearly all-day calendar event, as CalendarContract ContentValues
 * ready to insert into a chosen calendar. The constructor copies the entry's date and name into
 * the event fields. toContentValues moves those times onto UTC midnight through normalizeToUtcDay.
 * equals and hashCode use the same four fields, and the DiffUtil callback relies on that equality.
 */
package app.model

import android.content.ContentValues
import android.provider.CalendarContract

import androidx.recyclerview.widget.DiffUtil

import logging.Logger

import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Birthday that can be inserted into the calendar as a yearly all-day event
 */
class BirthdayEvent(bdayData: BirthdayEntry) {

    val startMillis: Long = bdayData.date
    /**
     * Start and end are equal; toContentValues ends the all-day event at the next UTC midnight, so
     * it covers the day.
     */
    val endMillis: Long = startMillis
    /**
     * Title and description are built the same way, so a name X gives "X's birthday" for both.
     */
    val title: String = bdayData.name + "'s birthday"
    val description: String = bdayData.name + "'s birthday"

    fun toContentValues(calendarId: Int): ContentValues {
        val values = ContentValues()

        values.put(CalendarContract.Events.DTSTART, normalizeToUtcDay(startMillis))
        values.put(CalendarContract.Events.DTEND, normalizeToUtcDay(endMillis) + TimeUnit.DAYS.toMillis(1))
        values.put(CalendarContract.Events.TITLE, title)
        values.put(CalendarContract.Events.DESCRIPTION, description)

        values.put(CalendarContract.Events.CALENDAR_ID, calendarId)
        // All-day events are stored in UTC, so the UTC-midnight bounds above fall exactly on day
        // boundaries.
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getTimeZone("UTC").id)

        values.put(CalendarContract.Events.ALL_DAY, 1)
        // Repeats every year from DTSTART, with no end date.
        values.put(CalendarContract.Events.RRULE, "FREQ=YEARLY")
        values.put(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_FREE)

        values.put(CalendarContract.Events.HAS_ALARM, 1)


        // Logs the device zone, which normalizeToUtcDay uses to decide the date.
        Logger.log("Event TimeZone: " + TimeZone.getDefault().id)
        return values
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (BirthdayEvent::class.java != other?.javaClass) {
            return false
        }

        val event = other as BirthdayEvent?
        if (title != event!!.title) {
            return false
        }
        if (description != event!!.description) {
            return false
        }
        if (startMillis != event!!.startMillis) {
            return false
        }
        return if (endMillis != event!!.endMillis) {
            false
        } else true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + description.hashCode()
        // Folds the 64-bit value into 32 bits by XORing its high half into its low half, as
        // Long.hashCode does.
        result = 31 * result + (startMillis xor startMillis.ushr(32)).toInt()
        result = 31 * result + (endMillis xor endMillis.ushr(32)).toInt()
        return result
    }

    companion object {


        // Convert date into UTC date aligned to the Day.
        fun normalizeToUtcDay(timestampMillis: Long): Long {
            // Reads year, month and day in the device's default zone and rebuilds that date at
            // 00:00 UTC. Example: 00:30 on 5 June in UTC+2 is 22:30 on 4 June in UTC, yet the
            // result is 5 June 00:00 UTC, so the local date is kept.
            val localCal = Calendar.getInstance()
            localCal.timeInMillis = timestampMillis

            val utcCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            utcCal.set(
                localCal.get(Calendar.YEAR),
                localCal.get(Calendar.MONTH),
                localCal.get(Calendar.DAY_OF_MONTH),
                0, 0, 0
            )
            // The six-field set leaves the current milliseconds from getInstance in place, so they
            // are cleared here.
            utcCal.set(Calendar.MILLISECOND, 0)
            return utcCal.timeInMillis
        }



        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<BirthdayEvent>() {
            override fun areItemsTheSame(oldItem: BirthdayEvent, newItem: BirthdayEvent): Boolean {
                // Identity is full equality, so a change to any compared field makes DiffUtil
                // treat the row as removed and re-added rather than updated.
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: BirthdayEvent, newItem: BirthdayEvent): Boolean {
                return oldItem == newItem
            }
        }
    }


}
