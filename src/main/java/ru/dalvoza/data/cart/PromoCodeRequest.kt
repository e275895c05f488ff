/*
 * Request body that carries a single promo code under the code key.
 */
package ru.dalvoza.data.cart

import json.JsonField

class PromoCodeRequest(
    @field:JsonField("code") private val code: String,
)
