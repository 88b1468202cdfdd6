/*
 * Suspends while the repository DAO inserts the whole list in one call.
 */
package app.birthday

import app.model.BirthdayEntry
import com.zalteno.fbbirthdayfetcher.App

suspend fun insertBirthdays(birthdays: List<BirthdayEntry>) {
    App.repository.dao.insertAll(birthdays)
}
