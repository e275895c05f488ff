package sizes

/**
 * How many of one size of a product are in the cart; sizeId is null for a product without sizes.
 */
data class CartSizeQuantity(
    val sizeId: String?,
    val quantity: Int,
)
