/*
 * Carries a promo code with an optional error, promotion and discount value, and lets Android
 * parcel it. Each nullable field is written as an int flag, 0 for null and 1 for present, followed
 * by the value only when it is present. The parcel constructor reads in exactly that order, so
 * both sides must change together. Error and promotion are written through their own writeToParcel
 * and read back through their CREATOR, so no class name goes into the parcel.
 */
package ru.dalvoza.domain.cart

import android.os.Parcel
import android.os.Parcelable

data class CartPromoCode(
    val code: String,
    val error: PromoCodeError?,
    val promotion: PromoCodePromotion?,
    val discountValue: Int?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt().let { if (it == 0) null else PromoCodeError.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else PromoCodePromotion.CREATOR.createFromParcel(parcel) },
        parcel.readInt().let { if (it==0) null else parcel.readInt() },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        if (error==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            error.writeToParcel(parcel, flags)
        }
        if (promotion==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            promotion.writeToParcel(parcel, flags)
        }
        // For a discountValue of 15 the parcel holds 1 and then 15; for null it holds only 0.
        if (discountValue==null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(discountValue)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CartPromoCode> {
        override fun createFromParcel(parcel: Parcel): CartPromoCode {
            return CartPromoCode(parcel)
        }

        override fun newArray(size: Int): Array<CartPromoCode?> {
            return arrayOfNulls(size)
        }
    }
}
