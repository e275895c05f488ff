/*
 * Address lookup result that can travel through an Android Parcel. writeToParcel and
 * createFromParcel must keep the same field order: two strings, two booleans as ints, then the
 * GeoPoint.
 */
package ru.dalvoza.domain.order

import android.os.Parcel
import android.os.Parcelable
import geo.GeoPoint

data class FullAddressInfo(
    val address: String,
    val unrestrictedAddress: String,
    val isValidForDelivery: Boolean,
    val hasHouse: Boolean,
    val location: GeoPoint
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(address)
        out.writeString(unrestrictedAddress)
        // Booleans go out as 1 or 0, and reading treats any non-zero int as true.
        out.writeInt(if (isValidForDelivery) 1 else 0)
        out.writeInt(if (hasHouse) 1 else 0)
        out.writeParcelable(location, flags)
    }

    companion object CREATOR : Parcelable.Creator<FullAddressInfo> {
        override fun createFromParcel(parcel: Parcel): FullAddressInfo {
            // The !! reads throw on a null string or GeoPoint in the parcel.
            return FullAddressInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readParcelable<GeoPoint>(FullAddressInfo::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<FullAddressInfo?> {
            return arrayOfNulls(size)
        }
    }

}
