/*
 * A route to a catalog category with an optional sort and a set of segment filters. It is
 * parcelled as the id, then the segment count, then each segment, then the sort.
 */
package ru.dalvoza.presentation.deeplinks

import android.os.Parcel
import android.os.Parcelable
import ru.dalvoza.presentation.base.navigation.deep.Route

class CategoryRoute(
    val categoryIdOrSlug: String,
    val sort: String?,
    val segments: Set<String>
) : Route() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(categoryIdOrSlug)
        out.writeInt(segments.size)
        segments.forEach { out.writeString(it) }
        out.writeString(sort)
    }

    class CategoryRouteCreator : Parcelable.Creator<CategoryRoute> {
        /**
         * Named arguments are evaluated in the order written, which matches writeToParcel: id,
         * then segments, then sort. Reordering them would misread the parcel.
         */
        override fun createFromParcel(parcel: Parcel) = CategoryRoute(
            categoryIdOrSlug = parcel.readString()!!,
            segments = mutableSetOf<String>().apply {
                // The count read first says how many strings follow. For example, 2 then "a" and
                // "b" rebuilds the set {a, b}.
                repeat(parcel.readInt()) { add(parcel.readString()!!) }
            },
            sort = parcel.readString()
        )

        override fun newArray(size: Int): Array<CategoryRoute?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryRoute> = CategoryRouteCreator()
    }
}
