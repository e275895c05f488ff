/*
 * Per-shop stock: shop id from outlet, a count that defaults to 0 and an optional delivery
 * estimate.
 */
package ru.dalvoza.data.cart

import json.JsonField

class PickupStock {

    @JsonField("outlet")
    lateinit var shopId: String

    @JsonField("count")
    var count = 0

    @JsonField("estimated_delivery")
    var estimatedDelivery: String? = null
}
