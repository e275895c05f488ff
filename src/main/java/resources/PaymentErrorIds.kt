package resources

import ru.dalvoza.R

/**
 * Error texts of the payment method screen.
 */
object PaymentErrorIds {
    /** Pickup is chosen but no shop is. */
    val OTHER_PAYMENT: Int = R.string.payment_error_no_pickup_shop
}
