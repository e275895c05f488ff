/*
 * Parcelable arguments for confirming a barcode, with an optional warning, parceled by hand.
 */
package app.barcode

import android.os.Parcel
import android.os.Parcelable

data class ConfirmBarcodeArgs(
    val barcode: String,
    val warning: String?,
    val buttonText: String,
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order must match createFromParcel exactly, because a Parcel is read back in sequence:
     * barcode, then warning, then buttonText.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(barcode)
        dest.writeString(warning)
        dest.writeString(buttonText)
    }

    companion object CREATOR : Parcelable.Creator<ConfirmBarcodeArgs> {
        /**
         * Only warning may come back null; the !! on barcode and buttonText throws on a null
         * entry.
         */
        override fun createFromParcel(parcel: Parcel): ConfirmBarcodeArgs {
            return ConfirmBarcodeArgs(
                barcode = parcel.readString()!!,
                warning = parcel.readString(),
                buttonText = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<ConfirmBarcodeArgs?> {
            return arrayOfNulls(size)
        }
    }
}
