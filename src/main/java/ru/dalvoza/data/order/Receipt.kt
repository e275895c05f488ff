/*
 * Describes a receipt whose items are OrderItem3 entries, with a Double total and an outlet kept
 * as an untyped Gson JsonElement.
 */
package ru.dalvoza.data.order

import com.google.gson.JsonElement
import json.JsonField

class Receipt(
    @JsonField("check")
    val check: String?,
    @JsonField("date")
    val date: String?,
    @JsonField("id")
    val id: String?,
    @JsonField("items")
    val items: List<OrderItem3>?,
    @JsonField("outlet")
    val outlet: JsonElement?,
    @JsonField("total_price")
    val totalPrice: Double?,
)
