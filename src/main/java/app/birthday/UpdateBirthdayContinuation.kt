/*
 * Writes this entry back through the repository DAO on the given scope, without waiting.
 */
package app.birthday

import app.model.BirthdayEntry
import com.zalteno.fbbirthdayfetcher.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun BirthdayEntry.updateInDatabase(scope: CoroutineScope) {
    scope.launch {
        App.repository.dao.update(this@updateInDatabase)
    }
}
