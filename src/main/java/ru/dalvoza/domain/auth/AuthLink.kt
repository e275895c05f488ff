/*
 * Carries a link string and a timestamp across Android Parcel boundaries. writeToParcel writes the
 * link and then the timestamp, and AuthLinkCreator reads them back in that same order, so the two
 * must change together.
 */
package ru.dalvoza.domain.auth

import android.os.Parcel
import android.os.Parcelable

class AuthLink(val link: String, val timestamp: Long) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(link)
        writeLong(timestamp)
    }

    class AuthLinkCreator : Parcelable.Creator<AuthLink> {
        override fun createFromParcel(parcel: Parcel): AuthLink = AuthLink(
            parcel.readString()!!,
            parcel.readLong()
        )

        override fun newArray(size: Int): Array<AuthLink?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthLink> = AuthLinkCreator()
    }
}
