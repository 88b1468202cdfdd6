package app.date

import java.io.InputStream
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject
import utils.backupKey

/**
 * Reads a backup file written by backup(): AES under [backupKey], JSON inside. A stream that does
 * not decrypt to a JSON object (not a backup, or damaged) gives an empty object.
 */
fun decryptStream(inputStream: InputStream): JSONObject {
    return try {
        // A plain "AES" takes the provider's default mode and padding, which must match the way
        // backup() encrypted.
        val cipher = Cipher.getInstance("AES")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(backupKey, "AES"))
        val text = CipherInputStream(inputStream, cipher).use { it.readBytes().toString(Charsets.UTF_8) }
        JSONObject(text)
    } catch (e: Exception) {
        logging.Logger.logException(e)
        // An empty object rather than null, so callers test for keys and never handle an
        // exception.
        JSONObject()
    }
}
