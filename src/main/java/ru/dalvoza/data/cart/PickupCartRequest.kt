/*
 * Request body that pairs cart items with one pickup point id, under the items and pickup_point
 * keys.
 */
package ru.dalvoza.data.cart

import json.JsonField

class PickupCartRequest(
    @field:JsonField("items") private val items: List<CartItemRequest>,
    @field:JsonField("pickup_point") private val pickupPointId: String,
)
