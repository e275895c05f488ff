package ru.dalvoza.domain.profile.employee

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class NavigationGroup(
    val id: String,
    val name: String,
    val items: List<NavigationItem>
) : Parcelable {

    /**
     * Order is id, name, item count, then items, matching writeToParcel. A mismatch shifts every
     * later read. Items are rebuilt through the NavigationItem creator directly. A count of zero gives
     * an empty list.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readString()!!,
        name = parcel.readString()!!,
        items = List(parcel.readInt()) { parcelableCreator<NavigationItem>().createFromParcel(parcel) }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        // Item count, then each item's own parcel data without null markers
        dest.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NavigationGroup> =
            object : Parcelable.Creator<NavigationGroup> {
                override fun createFromParcel(parcel: Parcel): NavigationGroup {
                    return NavigationGroup(parcel)
                }

                override fun newArray(size: Int): Array<NavigationGroup?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
