package id

import delivery.DeliveryInfo
import text.Badge

/**
 * State of the delivery block on the payment screen. A non-null payload is the delivery error,
 * which the screen scrolls to; tabType is what the selected tab shows.
 */
data class DeliveryMethodsViewModel(
    val payload: Badge?,
    val tabType: DeliveryInfo,
)
