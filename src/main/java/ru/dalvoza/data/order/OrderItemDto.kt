/*
 * Holds one order line read from JSON, with each property bound to the key named in its JsonField
 * annotation; toOrderItem turns it into a domain OrderItem.
 */
package ru.dalvoza.data.order

import ru.dalvoza.data.catalog.ProductResponse
import json.JsonField

class OrderItemDto {

    /**
     * Reading a lateinit field that the JSON left unset throws
     * UninitializedPropertyAccessException.
     */
    @JsonField(value = "id")
    lateinit var id: String
        private set

    @JsonField(value = "actions")
    var actions: List<String>? = null
        private set

    @JsonField(value = "size")
    var size: String? = null
        private set

    @JsonField(value = "product")
    lateinit var product: ProductResponse
        private set

    @JsonField(value = "price")
    lateinit var price: String
        private set

    @JsonField(value = "count")
    var count: Int = 0
        private set

    @JsonField(value = "state")
    lateinit var state: String
        private set

    /**
     * Unlike the other fields, position and comment keep public setters.
     */
    @JsonField(value = "position")
    var position: Int = 0

    @JsonField(value = "comment")
    var comment: String? = null

    @JsonField(value = "order_number")
    var orderNumber: String? = null
        private set

    @JsonField("barcodes")
    var barcodes: List<String>? = null
        private set

    @JsonField("data")
    var data: BalancesResponse? = null
        private set
}
