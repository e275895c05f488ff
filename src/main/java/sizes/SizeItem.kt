package sizes

/**
 * One size of a product as the size picker lists it.
 */
data class SizeItem(
    val sizeId: String,
    val name: String,
    val isAvailable: Boolean,
)
