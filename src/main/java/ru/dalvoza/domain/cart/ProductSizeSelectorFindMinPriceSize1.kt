/*
 * Predicate that accepts a ProductSize only when its size string is a key of the given
 * availability map.
 */
package ru.dalvoza.domain.cart

import ru.dalvoza.domain.catalog.ProductSize

internal class ProductSizeSelectorFindMinPriceSize1(
    private val availabilities: Map<String, List<ProductAvailability>>,
) : (ProductSize) -> Boolean {
    override fun invoke(sizeProperty: ProductSize): Boolean =
        availabilities.containsKey(sizeProperty.size)
}
