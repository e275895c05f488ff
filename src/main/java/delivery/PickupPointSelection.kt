package delivery

import address.DeliveryDetails
import pickup.PickupPoint

/**
 * The chosen pickup point with when and at what cost the order gets there (null while the server
 * gives none).
 */
data class PickupPointSelection(
    val point: PickupPoint,
    val details: DeliveryDetails?,
)
