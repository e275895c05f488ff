/*
 * Per-size availability entry from getProductAvailability, with a cart-limited count, pickup stock
 * lists and sellers.
 */
package ru.dalvoza.data.cart

import json.JsonField
import ru.dalvoza.data.order.LegalEntity

class ProductAvailability2 {
    @JsonField("size")
    var size: String? = null

    /**
     * Private and never read inside this class.
     */
    @JsonField("available")
    private var available = 0

    @JsonField("available_for_cart")
    var availableForCart = 0

    @JsonField("pickup_now")
    var pickupNowQuantities: List<PickupStock>? = null

    @JsonField("pickup")
    var pickupQuantities: List<PickupStock>? = null

    @JsonField("sellers")
    var sellers: List<LegalEntity>? = null
}
