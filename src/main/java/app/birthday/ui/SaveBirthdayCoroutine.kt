/*
 * Inserts one BirthdayEntry through the app-wide repository DAO from a coroutine.
 */
package app.birthday.ui

import app.model.BirthdayEntry
import com.zalteno.fbbirthdayfetcher.App

class SaveBirthdayCoroutine(private val birthday: BirthdayEntry) {
    suspend fun save() {
        App.repository.dao.insert(birthday)
    }
}
