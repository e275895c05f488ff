package delivery

import address.DeliveryDetails

/**
 * The courier address the delivery tab shows, with when it can be delivered there and at what cost
 * (null while the server gives none).
 */
data class DeliveryAddress(
    val address: Address,
    val details: DeliveryDetails?,
)
