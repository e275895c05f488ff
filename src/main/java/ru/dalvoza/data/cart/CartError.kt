/*
 * Error payload with code and detail text; both are lateinit, so reading one that the JSON did not
 * set throws.
 */
package ru.dalvoza.data.cart

import json.JsonField

class CartError {

    @JsonField("code")
    lateinit var code: String

    @JsonField("detail")
    lateinit var detail: String
}
