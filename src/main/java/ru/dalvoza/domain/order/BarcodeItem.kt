/*
 * Carries a barcode with its quantity and writes them to a Parcel as a string then an int, which
 * BarcodeItemCreator reads back in that order through the @JvmField CREATOR.
 */
package ru.dalvoza.domain.order

import android.os.Parcel
import android.os.Parcelable

class BarcodeItem(
    val barcode: String,
    val quantity: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(barcode)
        parcel.writeInt(quantity)
    }

    class BarcodeItemCreator : Parcelable.Creator<BarcodeItem> {
        override fun createFromParcel(parcel: Parcel): BarcodeItem {
            // The !! throws if a null string sits in the barcode slot.
            return BarcodeItem(parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<BarcodeItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<BarcodeItem> = BarcodeItemCreator()
    }
}
