package dao

import app.model.BirthdayEntry
import kotlinx.coroutines.flow.Flow

/**
 * Data access for the birthdays table; app.birthdays.BirthdayDaoImpl implements it. Rows are keyed
 * by their link.
 */
interface BDayDao {

    fun getAll(): List<BirthdayEntry>

    fun getAllAsFlow(): Flow<List<BirthdayEntry>>

    fun getTodaysBirthdays(): List<BirthdayEntry>

    fun getUpcomingBirthdays(): List<BirthdayEntry>

    suspend fun insert(entry: BirthdayEntry)

    suspend fun insertAll(entries: List<BirthdayEntry>): List<Long>

    suspend fun update(entry: BirthdayEntry)

    suspend fun updateBirthday(link: String, name: String, bDayString: String, profilePicUrl: String, date: Long)

    suspend fun delete(entry: BirthdayEntry)

    suspend fun deleteAll()

    /**
     * New birthdays are added; one already stored takes the fetched name, date and picture and
     * keeps what the user set on it (favourite, contact, reminder, Facebook id).
     */
    suspend fun saveBirthdays(birthdays: List<BirthdayEntry>) {
        insertAll(birthdays).forEachIndexed { index, id ->
            if (id == -1L) {
                val birthday = birthdays[index]
                updateBirthday(birthday.link, birthday.name, birthday.bDayString, birthday.profilePicUrl, birthday.date)
            }
        }
    }

    /**
     * Makes the fetched birthdays those stored: fetched ones no longer in the list are removed,
     * the ones the user added or imported stay, then the list is saved.
     */
    suspend fun syncBirthdays(birthdays: List<BirthdayEntry>) {
        val links = birthdays.map { it.link }.toSet()
        getAll().filter { !it.isCustom && it.link !in links }.forEach { delete(it) }
        saveBirthdays(birthdays)
    }
}
