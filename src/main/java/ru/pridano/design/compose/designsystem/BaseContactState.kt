/*
 * Holds one contact's id, optional image and name, and phone, and writes them to and reads them
 * back from an Android Parcel by hand.
 */
package ru.pridano.design.compose.designsystem

import android.os.Parcel
import android.os.Parcelable

data class BaseContactState(
    val id: String,
    val image: String?,
    val name: String?,
    val phone: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(image)
        out.writeString(name)
        out.writeString(phone)
    }

    companion object CREATOR : Parcelable.Creator<BaseContactState> {
        /**
         * Fields are read in the same order writeToParcel wrote them; id and phone use !!, so a
         * null read there throws NullPointerException instead of building a contact without those
         * fields.
         */
        override fun createFromParcel(parcel: Parcel): BaseContactState {
            return BaseContactState(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<BaseContactState?> {
            return arrayOfNulls(size)
        }
    }
}
