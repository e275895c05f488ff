/*
 * Holds a banner's navigation name, Banner.Type and value, and writes them to a Parcel in the
 * order name, type, value, which createFromParcel reads back in the same order.
 */
package ru.dalvoza.domain.promotion

import android.os.Parcel
import android.os.Parcelable

data class BannerNavigationItem(
    val name: String,
    val type: Banner.Type,
    val value: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // Because the type goes through writeParcelable, Banner.Type must itself be Parcelable,
        // and the reader loads it with this class's class loader.
        parcel.writeParcelable(type, flags)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BannerNavigationItem> =
            object : Parcelable.Creator<BannerNavigationItem> {
                // Each !! throws a NullPointerException if the parcel holds null at that position.
                override fun createFromParcel(parcel: Parcel): BannerNavigationItem =
                    BannerNavigationItem(
                        parcel.readString()!!,
                        parcel.readParcelable(BannerNavigationItem::class.java.classLoader)!!,
                        parcel.readString()!!
                    )

                override fun newArray(size: Int): Array<BannerNavigationItem?> =
                    arrayOfNulls(size = size)
            }
    }

}
