package pickup

import geo.GeoPoint
import ru.dalvoza.domain.pickup_point.PickupPointType

/**
 * A pickup point as the map list shows it: its ids, place and type.
 */
data class PickupPointParams(
    val id: String,
    val addressId: String,
    val location: GeoPoint,
    val type: PickupPointType,
)
