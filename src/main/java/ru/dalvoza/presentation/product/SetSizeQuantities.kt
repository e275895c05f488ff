/*
 * Stores the mapped size quantities on the presenter, replacing any earlier list, without touching
 * the view.
 */
package ru.dalvoza.presentation.product

import viewmapping.AvailabilityEntry

internal class SetSizeQuantities(private val presenter: ProductPresenter) : Function1<List<AvailabilityEntry>, Unit> {
    override operator fun invoke(list: List<AvailabilityEntry>) {
        presenter.sizeQuantities = list
    }
}
