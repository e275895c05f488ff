/*
 * JSON model of a shipment's id and number, nested in tasks.
 */
package delivery

import json.JsonField

internal class ShippingDetails(
    @JsonField("id")
    val id: String,
    @JsonField("number")
    val number: String
)
