/*
 * Maps a raw type string to PickupPointType, as an extension and through an object wrapper.
 */
package ru.dalvoza.data.pickup_point

import ru.dalvoza.domain.pickup_point.PickupPointType

/**
 * Comparison ignores case, so "parcel_locker" gives PARCEL_LOCKER; any other text throws.
 */
fun String.parseType(): PickupPointType {
    return when {
        "PICKUP_POINT".equals(this, true) -> PickupPointType.PICKUP_POINT
        "PARCEL_LOCKER".equals(this, true) -> PickupPointType.PARCEL_LOCKER
        else -> throw IllegalArgumentException("Invalid location type: $this")
    }
}

object PickupPointTypeParser {
    fun parseType(type: String): PickupPointType = type.parseType()
}
