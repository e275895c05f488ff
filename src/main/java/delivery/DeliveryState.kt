package delivery

import text.Badge

/**
 * The delivery block of the checkout: its title and what it shows for the chosen delivery.
 */
data class DeliveryState(
    val title: Badge?,
    val deliveryInfo: DeliveryInfo,
)
