/*
 * Callback used when the user taps a row: it sends the tapped ProlongTime to the store as
 * SelectProlongTime, which changes only the selection inside Ready.
 */
package ru.dalvoza.customer.presentation.profile.order.details.prolong.presentation

import ru.dalvoza.customer.presentation.profile.order.details.prolong.domain.ProlongStore

internal class OnSelectProlongTimeReference(
    private val component: ProlongViewModelImpl,
) : (ProlongTime) -> Unit {

    override fun invoke(prolongTime: ProlongTime) {
        with(component) {
            store.accept(ProlongStore.Intent.SelectProlongTime(prolongTime))
        }
    }
}
