/*
 * Company id and name that can travel in a Parcel.
 */
package ru.dalvoza.domain.auth

import android.os.Parcel
import android.os.Parcelable

data class ShortCompany(val id: String, val name: String) : Parcelable {
  /**
   * Write order must match createFromParcel's read order: id, then name.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(id)
    out.writeString(name)
  }

  override fun describeContents(): Int = 0

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ShortCompany> = object : Parcelable.Creator<ShortCompany> {
      // The !! throws if a null string was read.
      override fun createFromParcel(parcel: Parcel): ShortCompany = ShortCompany(parcel.readString()!!, parcel.readString()!!)

      override fun newArray(size: Int): Array<ShortCompany?> = arrayOfNulls(size)
    }
  }
}
