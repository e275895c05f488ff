package ru.dalvoza.data.order

import json.JsonField

/**
 * Holds only the order number; OrderItem2 nests it under "order".
 */
class OrderNumber(
    @JsonField("number") val number: String
)
