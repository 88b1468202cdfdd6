package provider

import android.content.Context
import android.net.Uri

/** Reads a document's name as the content provider that holds it tells it. */
object DisplayNameRetriever {

    /** The [column] (e.g. OpenableColumns.DISPLAY_NAME) of [uri]'s row, or its last path segment. */
    @JvmStatic
    fun retrieveDisplayName(context: Context, uri: Uri, column: String): String? {
        try {
            context.contentResolver.query(uri, arrayOf(column), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(column)
                    if (index >= 0 && !cursor.isNull(index)) return cursor.getString(index)
                }
            }
        } catch (e: Exception) {
            logging.Logger.logException(e)
        }
        return uri.lastPathSegment
    }
}
