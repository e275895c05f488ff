/*
 * An amount held as a Double, tagged with a currency string.
 */
package ru.dalvoza.data.order

import json.JsonField

class Money(
    @JsonField("currency")
    val currency: String,
    @JsonField("value")
    val value: Double,
)
