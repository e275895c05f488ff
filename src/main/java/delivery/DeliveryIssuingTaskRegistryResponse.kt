/*
 * JSON summary of a registry as nested in a delivery issuing task response.
 */
package delivery

import json.JsonField
import registry.RegistryId

internal data class DeliveryIssuingTaskRegistryResponse(
    @JsonField("created")
    val created: String,
    @JsonField("id")
    val id: RegistryId,
    @JsonField("number")
    val number: String,
    @JsonField("state")
    val state: String
)
