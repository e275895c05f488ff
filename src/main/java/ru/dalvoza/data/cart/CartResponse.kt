/*
 * Wrapper whose cart field holds the CartResponse2 that the add and replace endpoints return.
 */
package ru.dalvoza.data.cart

import json.JsonField

class CartResponse {
    @JsonField("cart")
    lateinit var cart: CartResponse2
}
