/*
 * One item of a request body: product id, optional size and count, serialized under the product,
 * size and count keys.
 */
package ru.dalvoza.data.cart

import json.JsonField

class CartItemRequest(
    @field:JsonField("product") val productId: String,
    @field:JsonField("size") private var size: String?,
    @field:JsonField("count") private val count: Int,
)
