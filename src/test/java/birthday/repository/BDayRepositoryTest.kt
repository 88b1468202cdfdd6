/*
 * Checks the repository and its DAO against a real Room database under Robolectric. It covers
 * writes keyed by link, sync against a new list, the upgrade of a version-one file, BDayFlow's
 * month grouping and entry equality. startApp clears the static database instance and calls
 * App.onCreate again, so each test begins empty. readAll moves reads onto Dispatchers.IO.
 */
package birthday.repository

import android.database.sqlite.SQLiteDatabase
import app.model.BirthdayEntry
import app.model.LinkedBirthday
import com.zalteno.fbbirthdayfetcher.App
import com.zalteno.fbbirthdayfetcher.database.BDayDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class BDayRepositoryTest {

    // BDayDatabase keeps one instance per process: each test starts the App on a fresh one
    private fun resetDatabase() {
        BDayDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.run {
            (get(null) as BDayDatabase?)?.close()
            set(null, null)
        }
    }

    @Before
    fun startApp() {
        resetDatabase()
        App.instance.onCreate()
    }

    @After
    fun closeDatabase() = resetDatabase()

    private fun birthday(link: String, name: String, cal: Calendar) =
        BirthdayEntry(link, name, "", "", cal.timeInMillis)

    private fun daysFromToday(days: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, days) }

    private fun readAll() = runBlocking { withContext(Dispatchers.IO) { App.repository.getBirthdays() } }

    @Test
    fun savedBirthdaysReadBackInTheOrderTheAppSorts() = runBlocking {
        App.repository.saveBirthdays(listOf(
            birthday("c", "Cleo", daysFromToday(40)),
            birthday("a", "Ann", daysFromToday(0)),
            birthday("b", "Bob", daysFromToday(3)),
            birthday("d", "Dan", daysFromToday(3)),
        ))
        // Bob and Dan share a date; the expected order puts Bob before Dan, with Cleo last at 40
        // days.
        assertEquals(listOf("Ann", "Bob", "Dan", "Cleo"), app.date.sortBDays(readAll()).map { it.name })
    }

    @Test
    fun updateAndDeleteChangeTheStoredRow() = runBlocking {
        val ann = birthday("a", "Ann", daysFromToday(5))
        App.repository.saveBirthday(ann)
        // The entry is changed in place and written with update, so the row with the same link
        // picks up the new fields.
        ann.hidden = true
        ann.label = "1001"
        App.repository.update(ann)
        val stored = readAll().single()
        assertTrue(stored.hidden)
        assertEquals("1001", stored.label)

        App.repository.dao.delete(stored)
        assertTrue(readAll().isEmpty())
    }

    @Test
    fun insertIgnoreKeepsTheFirstRowOfALink() = runBlocking {
        val ids = App.repository.dao.insertAll(listOf(
            birthday("a", "Ann", daysFromToday(5)),
            birthday("a", "Anna", daysFromToday(9)),
        ))
        // insertAll returns -1 for a row ignored on conflict, so the second entry with link a is
        // dropped and the first name stays.
        assertEquals(-1L, ids[1])
        assertEquals("Ann", readAll().single().name)
    }

    @Test
    fun savingAFetchedBirthdayAgainKeepsWhatTheUserSet() = runBlocking {
        val ann = birthday("a", "Ann", daysFromToday(5))
        App.repository.saveBirthday(ann)
        ann.hidden = true
        App.repository.update(ann)

        // Saving the same link again takes the new name but keeps hidden, which was set through
        // update.
        App.repository.saveBirthdays(listOf(birthday("a", "Ann Lee", daysFromToday(6))))
        val stored = readAll().single()
        assertEquals("Ann Lee", stored.name)
        assertTrue(stored.hidden)
    }

    @Test
    fun syncRemovesFetchedBirthdaysNoLongerListedButKeepsCustomOnes() = runBlocking {
        App.repository.saveBirthdays(listOf(
            birthday("a", "Ann", daysFromToday(5)),
            birthday("custom_1", "Mum", daysFromToday(7)),
        ))
        // Sync removes the stored fetched row missing from the new list, keeps the custom_1 entry
        // and adds Bob.
        App.repository.dao.syncBirthdays(listOf(birthday("b", "Bob", daysFromToday(2))))
        assertEquals(setOf("custom_1", "b"), readAll().map { it.link }.toSet())
    }

    @Test
    fun versionOneDatabaseOpensAsVersionThreeWithItsRows() {
        val file = App.context.getDatabasePath("bday_db")
        file.parentFile!!.mkdirs()
        // A version-one table is written by hand into the file Room opens, so the first read runs
        // the upgrade to version three.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE `birthdays` (`link` TEXT NOT NULL, `name` TEXT, `bday_string` TEXT, `profile_pic_url` TEXT, `date` INTEGER NOT NULL, `user_id` TEXT, `contact_id` INTEGER NOT NULL, `favourite` INTEGER NOT NULL, PRIMARY KEY(`link`))")
            db.execSQL("INSERT INTO birthdays VALUES ('a', 'Ann', '5 May', '', 0, '42', 7, 1)")
            db.version = 1
        }
        val stored = readAll().single()
        assertEquals("Ann", stored.name)
        // The old user_id, contact_id and favourite values come back as label, count and hidden:
        // 42, 7 and true.
        assertEquals("42", stored.label)
        assertEquals(7, stored.count)
        assertTrue(stored.hidden)
        // notifyAt, which the version-one table lacks, reads 0.
        assertEquals(0L, stored.notifyAt)
        assertEquals(3, SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { it.version })
    }

    @Test
    fun bDayFlowGroupsAYearOfBirthdaysByMonthFromToday() = runBlocking {
        val today = Calendar.getInstance()
        // Eleven dates on the first day of each following month, plus today, give one birthday in
        // each of 12 months.
        val months = (1..11).map { offset ->
            Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, offset) }
        }
        // The list is reversed before saving, so the grouping cannot rely on insertion order.
        App.repository.saveBirthdays((listOf(today) + months).reversed().mapIndexed { i, cal -> birthday("l$i", "P$i", cal) })

        val items = BDayFlow(App.repository.allBirthdays).first()
        // 12 month headers and 12 birthdays alternate, giving 24 items with the headers at even
        // indices.
        assertEquals(24, items.size)
        val headers = items.filterIsInstance<LinkedBirthday>().map { it.link.toInt() }
        // Header links hold month indexes that start at the current month and wrap, so a start in
        // October (9) gives 9, 10, 11, 0 and on up to 8.
        assertEquals((0..11).map { (today[Calendar.MONTH] + it) % 12 }, headers)
        items.forEachIndexed { i, item -> assertEquals(i % 2 == 0, item is LinkedBirthday) }
        assertEquals(today[Calendar.DAY_OF_MONTH], items[1].calendar[Calendar.DAY_OF_MONTH])
    }

    @Test
    fun equalBirthdaysAndMonthGroupsHashAlike() {
        val ann = birthday("a", "Ann", daysFromToday(1))
        // With the same link and creationTime, a different name and date still hash alike, so a
        // refetched entry counts once in a set.
        val refetched = birthday("a", "Anne", daysFromToday(2)).apply { creationTime = ann.creationTime }
        assertEquals(1, hashSetOf(ann, refetched).size)
        // Month groups with the same link are equal whatever calendar they carry.
        assertEquals(1, hashSetOf(LinkedBirthday("2", daysFromToday(1)), LinkedBirthday("2", daysFromToday(2))).size)
    }
}
