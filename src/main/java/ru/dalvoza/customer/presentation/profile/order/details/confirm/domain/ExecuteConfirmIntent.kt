/*
 * Handles a Confirm intent by calling getOrderDeliveryInfo for the given delivery id. The state is
 * Initial while the call runs. Success becomes Complete, and hasDeliveryConfirms records whether
 * other deliveries still await confirmation. Failure becomes Error pointing back to the state from
 * before the reset.
 */
package ru.dalvoza.customer.presentation.profile.order.details.confirm.domain

import ru.dalvoza.domain.Result2
import ru.dalvoza.domain.order.delivery.DeliveryAction

internal suspend inline fun executeConfirmIntent(
    dispatch: (ConfirmDeliveryStoreFactory.Message) -> Unit,
    factory: ConfirmDeliveryStoreFactory,
    intent: ConfirmDeliveryStore.Intent.Confirm,
    crossinline getState: () -> ConfirmDeliveryStore.State
) {
    // Resets to Initial before the request. A failure's previousState is read before this dispatch.
    val previousState = getState()
    // The screen stays in Initial until the call below returns.
    dispatch(ConfirmDeliveryStoreFactory.Message.StateChanged(ConfirmDeliveryStore.State.Initial))

    val deliveryId = intent.deliveryId

    // The value inside a Success is never read; only the result type chooses the branch.
    when (val res = factory.orderDataSource.getOrderDeliveryInfo(deliveryId)) {
        is Result2.Failure -> {
            // Because previousState was read before the reset, Error can lead back to the earlier
            // Ready data instead of Initial.
            dispatch(
                ConfirmDeliveryStoreFactory.Message.StateChanged(
                    ConfirmDeliveryStore.State.Error(
                        previousState = previousState,
                        error = res.error
                    )
                )
            )
        }
        is Result2.Success -> {

            // More than one delivery still awaiting confirmation
            val hasDeliveryConfirms = intent.deliveries.filter {
                 // For example, if the intent's list holds two deliveries with CONFIRM, the count
                 // is 2, which is greater than 1, so the result is true. With only the one just
                 // confirmed, the count is 1 and the result is false.
                 it.actions.contains(DeliveryAction.CONFIRM)
            }.size > 1

            dispatch(
                ConfirmDeliveryStoreFactory.Message.StateChanged(
                    ConfirmDeliveryStore.State.Complete(
                        hasDeliveryConfirms = hasDeliveryConfirms
                    )
                )
            )
        }
    }
}
