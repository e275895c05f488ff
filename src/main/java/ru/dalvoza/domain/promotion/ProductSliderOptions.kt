/*
 * Holds a product set name and a maximum count, and can pass through an Android Parcel.
 * writeToParcel writes the string and then the int, and CREATOR rebuilds the value by reading them
 * in that order.
 */
package ru.dalvoza.domain.promotion

import android.os.Parcel
import android.os.Parcelable

data class ProductSliderOptions(
    val productSet: String,
    val maxCount: Int
) : Parcelable {

    class ProductSliderOptionsCreator : Parcelable.Creator<ProductSliderOptions> {
        /**
         * The string comes first and the int second, matching writeToParcel. Swapping either side
         * misreads the parcel.
         */
        override fun createFromParcel(`in`: Parcel) =
            ProductSliderOptions(`in`.readString()!!, `in`.readInt())

        override fun newArray(size: Int): Array<ProductSliderOptions?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productSet)
        dest.writeInt(maxCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductSliderOptions> = ProductSliderOptionsCreator()
    }

}
