/*
 * Two parcelable barcode outcomes, Cancel and Confirm, each carrying one barcode string; each
 * writes that string to a Parcel and its CREATOR reads it back, so either can be passed between
 * Android components.
 */
package app.barcode

import android.os.Parcel
import android.os.Parcelable

sealed interface BarcodeAction : Parcelable {

    /**
     * Cancel and Confirm carry identical payloads, so only the class tells them apart.
     */
    data class Cancel(val barcode: String) : BarcodeAction {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(barcode)
        }

        companion object CREATOR : Parcelable.Creator<Cancel> {
            override fun createFromParcel(parcel: Parcel): Cancel {
                // Reads back the single string that writeToParcel wrote; the !! throws if the
                // parcel holds null in that position.
                return Cancel(
                    barcode = parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<Cancel?> {
                return arrayOfNulls(size)
            }
        }
    }
    data class Confirm(val barcode: String) : BarcodeAction {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(barcode)
        }

        companion object CREATOR : Parcelable.Creator<Confirm> {
            override fun createFromParcel(parcel: Parcel): Confirm {
                return Confirm(
                    barcode = parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<Confirm?> {
                return arrayOfNulls(size)
            }
        }
    }
}
