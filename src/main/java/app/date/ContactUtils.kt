@file:JvmName("ContactUtils")

package app.date

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.ContactsContract
import androidx.core.content.ContextCompat
import app.model.BirthdayEntry
import app.model.LabelFlag
import com.zalteno.fbbirthdayfetcher.App
import logging.Logger
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/*
 * Phone contacts of a birthday, read through the ContactsContract provider. A birthday's linked
 * contact id is kept in BirthdayEntry.count.
 */

private const val WHATSAPP_ACCOUNT = "com.whatsapp"

/**
 * Checked against the application context, so the answer holds for every screen.
 */
private fun canReadContacts(): Boolean = ContextCompat.checkSelfPermission(
    App.context, Manifest.permission.READ_CONTACTS
) == PackageManager.PERMISSION_GRANTED

/** Id of the first contact whose display name is this name, or -1 (also without permission). */
fun String.findContactId(): Int {
    // Without READ_CONTACTS the provider query throws, so the not-found value is returned first.
    if (!canReadContacts()) return -1
    try {
        // The display name must match exactly. When several contacts match, the provider's order
        // decides which id is returned.
        App.context.contentResolver.query(
            ContactsContract.Contacts.CONTENT_URI,
            arrayOf(ContactsContract.Contacts._ID),
            "${ContactsContract.Contacts.DISPLAY_NAME} = ?",
            arrayOf(this),
            null
        )?.use { c -> if (c.moveToFirst()) return c.getInt(0) }
    } catch (e: Exception) {
        // A failed query is logged and ends the same way as no match, with -1.
        Logger.logException(e)
    }
    return -1
}

/**
 * The phone numbers of contact [this], each once; a number is enabled when the contact also has
 * it under a WhatsApp account.
 */
fun Int.getContacts(): ArrayList<LabelFlag> {
    // Keys are the last 10 digits, so the same number written with or without a country code or
    // spacing is kept once. Insertion order keeps the rows' order.
    val numbers = LinkedHashMap<String, Pair<String, Boolean>>()
    if (!canReadContacts()) return ArrayList()
    try {
        App.context.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.RawContacts.ACCOUNT_TYPE
            ),
            "${ContactsContract.CommonDataKinds.Phone.CONTACT_ID} = ?",
            arrayOf(toString()),
            null
        )?.use { c ->
            while (c.moveToNext()) {
                val number = c.getString(0) ?: continue
                // "+1 (555) 123-4567" and "555-123-4567" both give the key 5551234567. A number
                // with fewer than 10 digits keeps all its digits.
                val key = number.filter { it.isDigit() }.takeLast(10)
                val whatsApp = c.getString(1) == WHATSAPP_ACCOUNT
                val old = numbers[key]
                // The first spelling seen is the one shown. Once any row for the key is WhatsApp,
                // the flag stays true.
                numbers[key] = Pair(old?.first ?: number, whatsApp || old?.second == true)
            }
        }
    } catch (e: Exception) {
        // Numbers read before the failure are still returned.
        Logger.logException(e)
    }
    return numbers.values.mapTo(ArrayList()) { LabelFlag(it.first, it.second) }
}

/**
 * The system's "new contact" screen, filled with [item]'s name, birthday and, when given, the
 * picture in [avatar].
 */
fun createContactIntent(item: BirthdayEntry, avatar: File?): Intent {
    val data = ArrayList<ContentValues>()
    data.add(ContentValues().apply {
        put(
            ContactsContract.Data.MIMETYPE,
            ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE
        )
        put(
            ContactsContract.CommonDataKinds.Event.TYPE,
            ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY
        )
        // The year is left out, so 7 March is stored as --03-07. Locale.US keeps the digits ASCII
        // in every device locale.
        put(
            ContactsContract.CommonDataKinds.Event.START_DATE,
            SimpleDateFormat("--MM-dd", Locale.US).format(item.calendar.time)
        )
    })
    // A missing file only leaves the photo row out, and the intent is still built.
    if (avatar != null && avatar.exists()) {
        data.add(ContentValues().apply {
            put(
                ContactsContract.Data.MIMETYPE,
                ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE
            )
            put(ContactsContract.CommonDataKinds.Photo.PHOTO, avatar.readBytes())
        })
    }
    // This only opens the system editor. Nothing is saved until the user confirms there.
    return Intent(ContactsContract.Intents.Insert.ACTION)
        .setType(ContactsContract.RawContacts.CONTENT_TYPE)
        .putExtra(ContactsContract.Intents.Insert.NAME, item.name)
        .putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, data)
}
