package ru.dalvoza.data.order

import json.JsonField

/**
 * The order an item belongs to, by id and number; OrderItem2 nests it under "order".
 */
class OrderNumber(
    @JsonField("id") val id: String,
    @JsonField("number") val number: String
)
