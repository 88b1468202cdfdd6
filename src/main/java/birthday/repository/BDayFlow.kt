/*
 * Maps each birthday list from upstream to a new list in sortBDays order, with LinkedBirthday
 * group headers between the birthdays. Headers never carry over between emissions.
 */
package birthday.repository

import app.model.BirthdayEntry
import app.model.BirthdayItem
import app.model.LinkedBirthday

import app.date.isSameDayMonth
import app.date.sortBDays

import java.util.Calendar.DAY_OF_MONTH
import java.util.Calendar.MONTH

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BDayFlow(val upstream: Flow<List<*>>) : Flow<ArrayList<BirthdayItem>> {
    override suspend fun collect(collector: FlowCollector<ArrayList<BirthdayItem>>) {

        upstream.collect { value->
            val result = ArrayList<BirthdayItem>()
            var lastBday: BirthdayEntry? = null

            // Because && binds tighter than ||, a header comes first, then another at each month
            // change, or where the previous entry passes isSameDayMonth and the day differs.
            sortBDays(value as List<BirthdayEntry>).onEach { bday ->
                // Insert a group entry before a birthday that starts a new group
                if(lastBday == null || isSameDayMonth(lastBday!!.calendar) && lastBday!!.calendar[DAY_OF_MONTH] != bday.calendar[DAY_OF_MONTH]
                    || lastBday!!.calendar[MONTH] != bday.calendar[MONTH]
                ) {
                    // The label is the zero-based Calendar month, so a March birthday gets "2".
                    val group = LinkedBirthday(bday.calendar[MONTH].toString(),bday.calendar)
                    result.add(group)
                }
                result.add(bday)
                lastBday = bday
            }
            collector.emit(result)
        }



    }
}
