/*
 * Request body that pairs an address query with cart items, serialized under the query and items
 * keys.
 */
package ru.dalvoza.data.cart

import json.JsonField

class CartDeliveryRequest(
    @field:JsonField("query") private val address: String,
    @field:JsonField("items") private val items: List<CartItemRequest>,
)
