/*
 * Queries the contacts provider's phone table, which holds one row per phone number, sorted by
 * display name, and maps each row that has a number to a BaseContactState, so a contact with two
 * numbers gives two entries.
 */
package ru.dalvoza.phone.domain

import android.content.Context
import android.provider.ContactsContract
import ru.pridano.design.compose.designsystem.BaseContactState

/**
 * Reads the phone numbers of the device's contacts through the contacts provider; the caller must
 * hold READ_CONTACTS. Contacts without a number are not listed.
 */
class ContactsSource(private val context: Context) {

    fun loadContacts(): List<BaseContactState> {
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Phone._ID,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI,
        )
        // A null cursor, when the provider can't be reached, gives an empty list.
        val cursor = context.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            projection,
            null,
            null,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC",
        ) ?: return emptyList()
        // use closes the cursor both on return and when a read throws.
        return cursor.use {
            val contacts = ArrayList<BaseContactState>(it.count)
            while (it.moveToNext()) {
                // Column indexes follow the projection: 0 id, 1 name, 2 number, 3 thumbnail URI.
                val phone = it.getString(2) ?: continue
                contacts += BaseContactState(
                    id = it.getLong(0).toString(),
                    image = it.getString(3),
                    name = it.getString(1),
                    phone = phone,
                )
            }
            contacts
        }
    }
}
