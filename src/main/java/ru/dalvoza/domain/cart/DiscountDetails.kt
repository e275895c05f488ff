/*
 * Holds one discount line (a name, a count, a promo code and a price) and parcels it for Android
 * by writing the four fields in declaration order.
 */
package ru.dalvoza.domain.cart

import android.os.Parcel
import android.os.Parcelable

data class DiscountDetails(
    val name: String,
    val count: Int,
    val promoCode: String,
    val discountPrice: Double
) : Parcelable {
    /**
     * Reads the fields back in the order writeToParcel writes them. The !! calls throw if either
     * string slot holds null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(count)
        parcel.writeString(promoCode)
        parcel.writeDouble(discountPrice)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiscountDetails> {
        override fun createFromParcel(parcel: Parcel): DiscountDetails {
            return DiscountDetails(parcel)
        }

        override fun newArray(size: Int): Array<DiscountDetails?> {
            return arrayOfNulls(size)
        }
    }
}
