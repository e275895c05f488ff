/*
 * Parcelable promotion identified by an id and a name, both written as strings and read back in
 * the same order by the private creator behind CREATOR.
 */
package ru.dalvoza.domain.cart

import android.os.Parcel
import android.os.Parcelable

data class PromoCodePromotion(
    val id: String,
    val name: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.run {
            writeString(id)
            writeString(name)
        }
    }

    private object PromoCodePromotionCreator : Parcelable.Creator<PromoCodePromotion> {
        /**
         * Both reads use !!, so a null string at either position throws NullPointerException
         * instead of building a promotion, and reading id before name must match the write order.
         */
        override fun createFromParcel(parcel: Parcel): PromoCodePromotion = PromoCodePromotion(
            id = parcel.readString()!!,
            name = parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<PromoCodePromotion?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromoCodePromotion> = PromoCodePromotionCreator
    }
}
