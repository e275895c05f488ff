/*
 * JSON reply to registry creation: the new registry plus deliveries that failed.
 */
package delivery

import json.JsonField

internal data class CreateRegistryResponse(
    @JsonField("failed_deliveries")
    val failedDeliveries: List<Any>,
    @JsonField("registry")
    val registry: RegistryResponse
)
