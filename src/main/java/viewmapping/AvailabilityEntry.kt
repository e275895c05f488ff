package viewmapping

/**
 * How many items of one size are available; a null size stands for the product without sizes.
 */
data class AvailabilityEntry(
    val size: String?,
    val quantity: Int,
) {
    val sizeId: String?
        get() = size
}
