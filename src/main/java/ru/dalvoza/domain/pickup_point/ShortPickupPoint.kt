package ru.dalvoza.domain.pickup_point

import android.os.Parcelable
import geo.GeoPoint
import kotlinx.parcelize.Parcelize

/**
 * A pickup point as its marker knows it: enough to open its about sheet, which loads the rest.
 */
@Parcelize
data class ShortPickupPoint(
    val id: String,
    val location: GeoPoint,
    val type: PickupPointType,
) : Parcelable {
    val pickupPointId: String
        get() = id
}
