/*
 * Promotion id and name parsed from JSON; both must be set before they are read.
 */
package ru.dalvoza.data.cart

import json.JsonField

class CartPromotion {
    @JsonField("id")
    lateinit var id: String

    @JsonField("name")
    lateinit var name: String
}
