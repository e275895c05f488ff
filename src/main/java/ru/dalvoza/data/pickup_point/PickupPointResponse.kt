/*
 * Models one pickup point as a JSON payload: each constructor property is bound to its JSON key by
 * JsonField, and nearby metro stations arrive as nested MetroResponse objects.
 */
package ru.dalvoza.data.pickup_point

import json.JsonField
import ru.dalvoza.data.shop.MetroResponse

/**
 * Every property is non-nullable and has no default value.
 */
data class PickupPointResponse(
    @JsonField("id")
    val id: String,
    @JsonField("ext_id")
    val extId: String,
    @JsonField("name")
    val name: String,
    @JsonField("address")
    val address: String,
    @JsonField("latitude")
    val latitude: Double,
    @JsonField("longitude")
    val longitude: Double,
    @JsonField("location")
    val location: String,
    @JsonField("working_time")
    val workingTime: String,
    @JsonField("cash_on_delivery")
    val cashOnDelivery: Boolean,
    @JsonField("images")
    val images: List<String>,
    @JsonField("metro")
    val metro: List<MetroResponse>,
    @JsonField("type")
    val type: String
)
