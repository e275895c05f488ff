/*
 * Retry callback for the Error screen state: it sends Confirm, which makes the store restore the
 * state it held before the error.
 */
package ru.dalvoza.customer.presentation.profile.order.details.prolong.presentation

import ru.dalvoza.customer.presentation.profile.order.details.prolong.domain.ProlongStore

internal class OnRetryClickReference(
    private val component: ProlongViewModelImpl,
) : () -> Unit {

    override fun invoke() {
        with(component) {
            store.accept(ProlongStore.Intent.Confirm)
        }
    }
}
