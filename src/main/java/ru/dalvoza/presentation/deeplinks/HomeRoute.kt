/*
 * A singleton route home with no data of its own. Its parcel holds one int, which the creator
 * reads and discards before returning the same object.
 */
package ru.dalvoza.presentation.deeplinks

import android.os.Parcel
import android.os.Parcelable
import ru.dalvoza.presentation.base.navigation.deep.Route

object HomeRoute : Route() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class HomeRouteCreator : Parcelable.Creator<HomeRoute> {
        override fun createFromParcel(parcel: Parcel): HomeRoute {
            parcel.readInt()
            return HomeRoute
        }

        override fun newArray(size: Int): Array<HomeRoute?> = arrayOfNulls(size)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<HomeRoute> = HomeRouteCreator()
}
