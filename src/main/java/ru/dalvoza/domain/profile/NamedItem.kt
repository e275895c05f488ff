/*
 * Holds an id, a name and a description as a Parcelable. writeToParcel writes the three strings,
 * and the private constructor reads them back in the same order through CREATOR.
 */
package ru.dalvoza.domain.profile

import android.os.Parcel
import android.os.Parcelable

class NamedItem(
    val id: String,
    val name: String,
    val description: String
) : Parcelable {

    /**
     * Each !! throws on a null string, and reading in another order would mix up the values.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        name = parcel.readString()!!,
        description = parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(description)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NamedItem> = object : Parcelable.Creator<NamedItem> {
            override fun createFromParcel(parcel: Parcel): NamedItem {
                return NamedItem(parcel)
            }

            override fun newArray(size: Int): Array<NamedItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
