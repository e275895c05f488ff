/*
 * Extracts one availability's sellers, so ShowSellersAction can flatMap a list of availabilities
 * into one seller sequence.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.domain.cart.ProductAvailability
import ru.dalvoza.domain.cart.ProductSeller

internal object SellersOfAvailability : Function1<ProductAvailability, Iterable<ProductSeller>> {
    override operator fun invoke(availability: ProductAvailability): Iterable<ProductSeller> = availability.sellers
}
