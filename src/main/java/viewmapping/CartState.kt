package viewmapping

/**
 * How many items of a product are in the cart.
 */
data class CartState(
    val productId: String,
    val quantity: Int,
)
