package order

/**
 * State of the order check on the payment screen; DEFAULT is what a failed check falls back to.
 */
enum class CheckOrderState {
    DEFAULT,
}
