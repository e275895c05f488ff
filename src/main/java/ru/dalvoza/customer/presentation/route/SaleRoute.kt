/*
 * Deep-link route for one sale, parceled as a single string: writeToParcel writes saleId, and
 * CREATOR reads it back from the same position.
 */
package ru.dalvoza.customer.presentation.route

import android.os.Parcel
import android.os.Parcelable
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.RouteParcelable

class SaleRoute(
    val saleId: String
) : Route(), RouteParcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SaleRoute> {
            // The !! throws if the parcel holds null at this position; writeToParcel never writes
            // null there because saleId is non-null.
            override fun createFromParcel(parcel: Parcel) = SaleRoute(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<SaleRoute>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(saleId)
    }
}
