/*
 * JSON model of a delivery issuing task: a count, a delivery method and an outlet, plus registry,
 * shipping and seller store, which may be null.
 */
package delivery

import json.JsonField

internal data class DeliveryIssuingTaskResponse(
    @JsonField("count")
    val count: Int,
    @JsonField("delivery_method")
    val deliveryMethod: DeliveryMethodResponse,
    @JsonField("outlet")
    val outlet: Outlet,
    @JsonField("registry")
    val registry: DeliveryIssuingTaskRegistryResponse?,
    @JsonField("shipping")
    val shipping: ShippingDetails?,
    @JsonField("seller_store")
    val sellerStore: Outlet?
)
