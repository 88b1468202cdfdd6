package birthday.repository

import app.model.BirthdayEntry
import dao.BDayDao
import kotlinx.coroutines.flow.Flow

/**
 * The birthdays every screen, widget and worker reads and writes, over the DAO.
 */
class BDayRepository(@JvmField val dao: BDayDao) {

    val allBirthdays: Flow<List<BirthdayEntry>> get() = dao.getAllAsFlow()

    /**
     * Unlike allBirthdays, this is a one-time read that does not suspend, so the caller decides
     * the thread.
     */
    fun getBirthdays(): List<BirthdayEntry> = dao.getAll()

    suspend fun update(birthday: BirthdayEntry) = dao.update(birthday)

    /**
     * A single save goes through the same list call as a batch.
     */
    suspend fun saveBirthday(birthday: BirthdayEntry) = dao.saveBirthdays(listOf(birthday))

    suspend fun saveBirthdays(birthdays: List<BirthdayEntry>) = dao.saveBirthdays(birthdays)
}
