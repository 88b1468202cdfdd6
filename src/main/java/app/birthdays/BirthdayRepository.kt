package app.birthdays

import app.model.BirthdayEntry
import kotlinx.coroutines.CoroutineScope

interface BirthdayRepository {

    val allBirthdays: ArrayList<BirthdayEntry>

    // Inserts with conflicts ignored; every entry that was newly inserted (id other than -1) gets a notification
    suspend fun insertBirthdays(birthday: List<BirthdayEntry>) {
        // Only works when the implementation is a BirthdayDaoImpl; any other implementor throws
        // ClassCastException here.
        val pendingBirthdays: List<BirthdayEntry> =
            (this as BirthdayDaoImpl).insertAll(birthday).mapIndexedNotNull { index, id ->
                if (id != -1L) {
                    // Ids come back in input order, so index maps each new row id back to the entry
                    // that was inserted, e.g. ids [5, -1] select birthday[0].
                    birthday[index]
                } else {
                    null
                }
            }
        pendingBirthdays.forEach {
            notifyBirthday(link = it.link,name = it.name,time = it.bDayString, pic = it.profilePicUrl ,id = it.date)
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
