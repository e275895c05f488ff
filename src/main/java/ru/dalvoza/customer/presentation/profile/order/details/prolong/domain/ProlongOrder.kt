/*
 * Fetches the order by id. On failure it wraps the state current at that moment in Error along
 * with the cause, and on success it publishes Dismiss.
 */
package ru.dalvoza.customer.presentation.profile.order.details.prolong.domain

import ru.dalvoza.domain.Result2 as Result

internal suspend fun ProlongStoreFactory.ExecutorImpl.prolongOrder(
    factory: ProlongStoreFactory,
    orderId: String,
    getState: () -> ProlongStore.State,
) {
    when (val result = factory.orderDataSource.getOrder(orderId)) {
        is Result.Failure -> {
            dispatchMessage(ProlongStoreFactory.Message.StateChanged(ProlongStore.State.Error(getState(), result.error)))
        }

        is Result.Success -> {
            publishLabel(ProlongStore.Label.Dismiss)
        }
    }
}
