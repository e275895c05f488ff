/*
 * JSON model of a full registry as returned on creation, with its file URL, delivery method,
 * nullable images and allowed actions.
 */
package delivery

import json.JsonField
import registry.RegistryId

/**
 * The JSON key allowed_actions fills actions, and the key file fills registryFileUrl.
 */
internal data class RegistryResponse(
    @JsonField("id")
    val id: RegistryId,
    @JsonField("images")
    val images: List<Any>?,
    @JsonField("number")
    val number: String,
    @JsonField("state")
    val state: String,
    @JsonField("allowed_actions")
    val actions: List<String>?,
    @JsonField("file")
    val registryFileUrl: String,
    @JsonField("delivery_method")
    val deliveryMethod: DeliveryMethodResponse
)
