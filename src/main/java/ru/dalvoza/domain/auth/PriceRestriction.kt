/*
 * Parcelable settings for a price restriction: an enabled flag, a link and three access messages,
 * serialized field by field.
 */
package ru.dalvoza.domain.auth

import android.os.Parcel
import android.os.Parcelable

data class PriceRestriction(
        val isEnabled: Boolean,
        val webViewLink: String,
        val accessMessageGuest: String,
        val accessMessageLevel: String,
        val accessMessageNoLevel: String
) : Parcelable {

    /**
     * Any nonzero int reads as true, so 1 written for true restores true and 0 restores false.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag is written as an int before the strings, matching the read order in the Parcel
        // constructor.
        out.writeInt(if (isEnabled) 1 else 0)
        out.writeString(webViewLink)
        out.writeString(accessMessageGuest)
        out.writeString(accessMessageLevel)
        out.writeString(accessMessageNoLevel)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PriceRestriction> {
        override fun createFromParcel(parcel: Parcel): PriceRestriction = PriceRestriction(parcel)
        override fun newArray(size: Int): Array<PriceRestriction?> = arrayOfNulls(size)
    }
}
