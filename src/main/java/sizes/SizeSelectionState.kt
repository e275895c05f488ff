package sizes

/**
 * The size the user has picked on the product screen; null sizeId means none yet.
 */
data class SizeSelectionState(
    val sizeId: String?,
)
