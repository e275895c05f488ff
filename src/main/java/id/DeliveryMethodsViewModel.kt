package id

import text.Badge

/**
 * State of the delivery block on the payment screen. A non-null payload is the delivery error,
 * which the screen scrolls to.
 */
data class DeliveryMethodsViewModel(
    val payload: Badge?,
)
