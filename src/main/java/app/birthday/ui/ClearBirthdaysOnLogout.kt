/*
 * Deletes every stored birthday through the app repository's DAO; being a suspend function, it
 * must run inside a coroutine.
 */
package app.birthday.ui

import com.zalteno.fbbirthdayfetcher.App

object ClearBirthdaysOnLogout {

    suspend fun run() {
        with(App.repository) {
            dao.deleteAll()
        }
    }
}
