/*
 * Shows the size quantities on the view, then refreshes the add-to-cart state for the currently
 * selected size.
 */
package ru.dalvoza.presentation.product

import viewmapping.AvailabilityEntry

internal class ShowSizeQuantitiesAction(private val presenter: ProductPresenter) : Function1<List<AvailabilityEntry>, Unit> {
    override operator fun invoke(list: List<AvailabilityEntry>) {
        presenter.view.showSizeQuantities(list)

        // Reads the selected id and availability from presenter state, not from the list received.
        val availability = presenter.findSelectedAvailability()
        presenter.showAddToCartState(
            sizeId = presenter.selectedAvailabilityId,
            availability = availability
        )
    }
}
