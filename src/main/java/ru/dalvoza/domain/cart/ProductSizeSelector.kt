package ru.dalvoza.domain.cart

import ru.dalvoza.domain.catalog.ProductSize

/**
 * Class to select size from provided list of sizes
 */
class ProductSizeSelector {

    /**
     * Selects new product size
     * @param size           - current size value
     * @param availabilities - available sizes
     * @param sizeProperties - all sizes of the product
     * @return - selected size (maybe null, anyway)
     */
    fun selectSize(
            size: String?,
            availabilities: List<ProductAvailability>,
            sizeProperties: List<ProductSize>
    ): String? {
        // Keep the current size as long as any availability entry still lists it.
        if (size != null && availabilities.any { it.size == size }) {
            return size
        }
        // The grouping serves only as a lookup of which sizes have availability; prices are not
        // compared.
        val sizesMinPrice: Map<String?, List<ProductAvailability>> = availabilities.groupBy { it.size }
        // Among product sizes with availability, pick the smallest chestSize, where a missing one
        // counts as 0.0. If none match, fall back to the lowest comparableSize; otherwise null.
        return sizeProperties.asSequence()
                .filter(findMinPriceSize(sizesMinPrice))
                .minByOrNull { it.chestSize ?: 0.0 }
                ?.size
                ?: availabilities.minByOrNull { it.comparableSize.value }?.size
    }

    // Keeps only the sizes that have availability entries
    private fun findMinPriceSize(sizesMinPrice: Map<String?, List<ProductAvailability>>): (ProductSize) -> Boolean =
            { sizesMinPrice.containsKey(it.size) }

}
