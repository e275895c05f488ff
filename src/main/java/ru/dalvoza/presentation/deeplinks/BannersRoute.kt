/*
 * A navigation route carrying a banner-group slug. It writes the slug to a Parcel as a single
 * string, and the CREATOR field, which Android looks up by name, reads it back.
 */
package ru.dalvoza.presentation.deeplinks

import android.os.Parcel
import android.os.Parcelable
import ru.dalvoza.presentation.base.navigation.deep.Route

class BannersRoute(
    val bannersGroupSlug: String,
) : Route() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeString(bannersGroupSlug)
    }

    class BannersRouteCreator : Parcelable.Creator<BannersRoute> {
        override fun createFromParcel(parcel: Parcel): BannersRoute {
            // The slug is read as a non-null string, so the parcel must hold what writeToParcel
            // wrote.
            return BannersRoute(
                bannersGroupSlug = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<BannersRoute?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BannersRoute> = BannersRouteCreator()
    }
}
