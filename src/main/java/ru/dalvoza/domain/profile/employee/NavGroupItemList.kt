/*
 * Holds a titled list of navigation items as a Parcelable. writeToParcel writes the title, the
 * item count and then each item's data, and the private constructor reads them back in that order
 * through CREATOR.
 */
package ru.dalvoza.domain.profile.employee

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class NavGroupItemList(
    val title: String,
    val items: List<NavigationItem>
) : Parcelable {
    /**
     * The count read first sizes the list, and each item is rebuilt by the NavigationItem creator
     * from the current position. A count of zero gives an empty list, and a mismatch shifts every
     * later read.
     */
    private constructor(parcel: Parcel) : this(
        title = parcel.readString()!!,
        items = List(parcel.readInt()) { parcelableCreator<NavigationItem>().createFromParcel(parcel) }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // Item count, then each item's own parcel data without null markers
        dest.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NavGroupItemList> =
            object : Parcelable.Creator<NavGroupItemList> {
                override fun createFromParcel(parcel: Parcel): NavGroupItemList {
                    return NavGroupItemList(parcel)
                }

                override fun newArray(size: Int): Array<NavGroupItemList?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
