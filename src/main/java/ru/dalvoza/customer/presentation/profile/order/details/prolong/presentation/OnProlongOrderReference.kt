/*
 * Callback that the Ready screen state uses for the prolong button: it sends the tapped
 * ProlongTime to the view model's store as OnProlongOrder.
 */
package ru.dalvoza.customer.presentation.profile.order.details.prolong.presentation

import ru.dalvoza.customer.presentation.profile.order.details.prolong.domain.ProlongStore

internal class OnProlongOrderReference(
    private val component: ProlongViewModelImpl,
) : (ProlongTime) -> Unit {

    override fun invoke(prolongTime: ProlongTime) {
        with(component) {
            store.accept(ProlongStore.Intent.OnProlongOrder(prolongTime))
        }
    }
}
