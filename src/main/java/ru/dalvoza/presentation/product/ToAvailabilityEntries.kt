/*
 * Maps each ProductSizeQuantity to an AvailabilityEntry with the same size and quantity, keeping
 * order; an empty list gives an empty list.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.domain.cart.ProductSizeQuantity
import viewmapping.AvailabilityEntry

internal object ToAvailabilityEntries : Function1<List<ProductSizeQuantity>, List<AvailabilityEntry>> {
    override operator fun invoke(list: List<ProductSizeQuantity>) = list.map {
        AvailabilityEntry(
            size = it.size,
            quantity = it.quantity
        )
    }
}
