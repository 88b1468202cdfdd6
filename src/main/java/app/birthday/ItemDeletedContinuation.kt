/*
 * Deletes the activity's bDay through the repository DAO on its scope, without waiting.
 */
package app.birthday

import com.zalteno.fbbirthdayfetcher.App
import com.zalteno.fbbirthdayfetcher.ui.ProfileActivity
import kotlinx.coroutines.launch

fun ProfileActivity.itemDeleted() {
    scope.launch {
        App.repository.dao.delete(bDay)
    }
}
