/*
 * Result of applying a promo code: the code plus an optional promotion and an optional error.
 */
package ru.dalvoza.data.cart

import json.JsonField

class CartPromoResult {
    @JsonField("code")
    lateinit var code: String

    @JsonField("promotion")
    var promotion: CartPromotion? = null

    @JsonField("error")
    var error: CartError? = null
}
