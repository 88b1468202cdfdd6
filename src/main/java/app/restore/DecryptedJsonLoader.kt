/*
 * Decrypts a backup read from a content URI into JSON and caches it on the view model. If the
 * stream can't be opened, it returns the earlier cached JSON or an empty object.
 */
package app.restore

import android.net.Uri
import app.date.decryptStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class DecryptedJsonLoader(
    private val viewModel: RestoreDataViewModel,
    private val backupUri: Uri
) {

    suspend fun load(): JSONObject {
        viewModel.app.contentResolver.openInputStream(backupUri)?.let {
            viewModel.json = withContext(Dispatchers.IO) {
                decryptStream(it)
            }
        }
        return viewModel.json ?: JSONObject()
    }
}
