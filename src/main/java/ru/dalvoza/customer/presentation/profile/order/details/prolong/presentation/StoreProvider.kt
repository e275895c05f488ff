/*
 * Creates the screen's store: it asks the view model's factory for a factory bound to its order,
 * then builds a new store from it.
 */
package ru.dalvoza.customer.presentation.profile.order.details.prolong.presentation

import ru.dalvoza.customer.presentation.profile.order.details.prolong.domain.ProlongStore

internal class StoreProvider(
    private val component: ProlongViewModelImpl,
) : () -> ProlongStore {

    override fun invoke(): ProlongStore =
        with(component) {
            storeFactory.create(order).create()
        }
}
