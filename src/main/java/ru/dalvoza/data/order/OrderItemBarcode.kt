/*
 * Reads a barcode with its count; both properties are private.
 */
package ru.dalvoza.data.order

import json.JsonField

class OrderItemBarcode(
    @JsonField("barcode")
    private val barcode: String,
    @JsonField("count") private val count: Int,
)
