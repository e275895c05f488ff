/*
 * Wraps an optional suspend block as a Parcelable that writes nothing, so the block never crosses
 * a Parcel.
 */
package app.payment

import android.os.Parcel
import android.os.Parcelable

// Parcelable.Creator не содержит никакой полезной информации.

internal class SuspendFunctionParcelable(
  val block : (suspend () -> Unit)?
) : Parcelable {

  override fun writeToParcel(
    out: Parcel,
    flags: Int
  ) {
    /*no-op*/
  }

  override fun describeContents(): Int = 0

  class Creator : Parcelable.Creator<SuspendFunctionParcelable> {
    override fun createFromParcel(parcel: Parcel): SuspendFunctionParcelable {
      // Nothing was written, so reading back always yields a wrapper whose block is null.
      return SuspendFunctionParcelable(null)
    }

    override fun newArray(size: Int): Array<SuspendFunctionParcelable?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField @Suppress("unused") val CREATOR: Parcelable.Creator<SuspendFunctionParcelable> =
      Creator()
  }
}
