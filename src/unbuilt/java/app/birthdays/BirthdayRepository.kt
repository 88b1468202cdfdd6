package app.birthdays

import app.model.BirthdayEntry
import kotlinx.coroutines.CoroutineScope

interface BirthdayRepository {

    val allBirthdays: ArrayList<BirthdayEntry>

    // Inserts with conflicts ignored; every entry whose insert was ignored (id -1) gets a notification
    suspend fun insertBirthdays(birthday: List<BirthdayEntry>) {
        // Only works when the implementation is a BirthdayDaoImpl; any other implementor throws
        // ClassCastException here.
        val pendingBirthdays: List<BirthdayEntry> =
            (this as BirthdayDaoImpl).insertAllIgnoreReturningIds(birthday).mapIndexedNotNull { index, id ->
                if (id == -1L) {
                    // Ids come back in input order, so index maps each -1 back to the entry whose
                    // insert was ignored, e.g. ids [5, -1] select birthday[1].
                    birthday[index]
                } else {
                    null
                }
            }
        // Destructuring is positional: slots 3, 4, 5, 7 and 8 must stay bDayString, name, id, link
        // and photo in the entry's declaration order.
        pendingBirthdays.forEach { (_,_, bDayString, name, id,_,link,photo) ->
            notifyBirthday(link = link,name = name,time = bDayString, pic = photo ,id = id)
        }
    }

    suspend fun insertBirthday(birthday: BirthdayEntry)

    suspend fun updateBirthday(birthday: BirthdayEntry)

    suspend fun deleteBirthday(birthday: BirthdayEntry)

    suspend fun deleteBirthdays(birthdays:List<BirthdayEntry>)

    suspend fun syncBirthdays()

    val scope: CoroutineScope

    val pendingBirthdays: ArrayList<BirthdayEntry>

    val upcomingBirthdays:ArrayList<BirthdayEntry>

    suspend fun notifyBirthday(
        link: String,
        name: String,
        time: String,
        pic: String,
        id: Long
    )

}
