/*
 * Carries a person's first name, last name and phone across Android Parcels, writing the three
 * strings in a fixed order that the creator reads back in the same order.
 */
package app.order.model

import android.os.Parcel
import android.os.Parcelable

class ContactInfo(
    val firstName: String,
    val lastName: String,
    val phone: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(phone)
    }

    class ContactInfoCreator : Parcelable.Creator<ContactInfo> {
        /**
         * readString()!! throws if a slot held null, so a parcel must contain three non-null
         * strings, which writeToParcel always supplies.
         */
        override fun createFromParcel(source: Parcel): ContactInfo =
            ContactInfo(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
            )

        override fun newArray(size: Int): Array<ContactInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactInfo> = ContactInfoCreator()
    }
}
