/*
 * Describes one receipt item: its count, its price as a string, size, barcode, sort, actions and a
 * nested SaleProduct. Every field is nullable.
 */
package ru.dalvoza.data.order

import json.JsonField

class OrderItem3(
    @JsonField("actions")
    val actions: List<String>?,
    @JsonField("barcode")
    val barcode: String?,
    @JsonField("count")
    val count: Int?,
    @JsonField("id")
    val id: String?,
    @JsonField("price")
    val price: String?,
    @JsonField("product")
    val saleProduct: SaleProduct?,
    @JsonField("size")
    val size: String?,
    @JsonField("sort")
    val sort: String?,
)
