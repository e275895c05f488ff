/*
 * Parcelable promo-code error made of a code and a detail string, written to the parcel as two
 * strings and read back in the same order by the private creator behind CREATOR.
 */
package ru.dalvoza.domain.cart

import android.os.Parcel
import android.os.Parcelable

data class PromoCodeError(
    val code: String,
    val detail: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.run {
            writeString(code)
            writeString(detail)
        }
    }

    private object PromoCodeErrorCreator : Parcelable.Creator<PromoCodeError> {
        /**
         * Each readString()!! throws NullPointerException if a null string sits at that position,
         * so reading code and then detail must match the order in writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): PromoCodeError = PromoCodeError(
            code = parcel.readString()!!,
            detail = parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<PromoCodeError?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromoCodeError> = PromoCodeErrorCreator
    }
}
