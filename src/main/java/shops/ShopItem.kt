package shops

import geo.GeoPoint

/**
 * A shop as a map marker: where it stands, whether it is open, and what a tap on it does.
 */
data class ShopItem(
    val id: String,
    val location: GeoPoint,
    val isOpen: Boolean,
    val onClick: () -> Unit,
)
