package id

/**
 * The tab picked in the delivery block of the payment screen.
 */
enum class ExpectedCardFormat {
    Pickup,
    Delivery,
}
