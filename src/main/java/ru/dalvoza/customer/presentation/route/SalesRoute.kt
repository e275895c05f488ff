package ru.dalvoza.customer.presentation.route

import android.os.Parcel
import android.os.Parcelable
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.RouteParcelable

/**
 * Stateless route. Because it is an object, every parcel read returns the same instance.
 */
object SalesRoute : Route(), RouteParcelable {

    @JvmField
    val CREATOR = object : Parcelable.Creator<SalesRoute> {
        override fun createFromParcel(parcel: Parcel) = SalesRoute.apply {
            // The marker int is read only to consume what writeToParcel wrote; its value is
            // ignored.
            parcel.readInt()
        }

        override fun newArray(size: Int) = arrayOfNulls<SalesRoute>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // the object has no state: only a marker value is written and the single instance is restored on read
        out.writeInt(1)
    }
}
