/*
 * Maps an address from JSON, with property names differing from keys: "value" fills name and
 * "qc_geo" fills isValidForDelivery.
 */
package ru.dalvoza.data.order

import json.JsonField

class DeliveryAddress(
    @JsonField("value")
    val name: String,

    @JsonField("unrestricted_value")
    val unrestrictedName: String,

    @JsonField("geo_lat")
    val latitude: Double,

    @JsonField("geo_lon")
    val longitude: Double,

    @JsonField("qc_geo")
    val isValidForDelivery: Boolean,

    @JsonField("has_house")
    val hasHouse: Boolean
)
