/*
 * Maps each store state to the screen model and wires the screen's callbacks to send intents to
 * the component's store.
 */
package ru.dalvoza.customer.presentation.profile.order.details.confirm.presentation

import ru.dalvoza.customer.presentation.profile.order.details.confirm.domain.ConfirmDeliveryStore.Intent
import ru.dalvoza.customer.presentation.profile.order.details.confirm.domain.ConfirmDeliveryStore.State
import ru.dalvoza.design.NumberFormatter

internal class ScreenStateMapper(private val component: ConfirmDeliveryViewModelImpl) :
    (State) -> ConfirmDeliveryState {

    /**
     * Initial shows loading. Retry in Error sends Dismiss, which restores the state the error
     * wrapped. In Complete, the next-confirmation action sends Cancel to reload the deliveries,
     * and back is left to the component.
     */
    override fun invoke(state: State): ConfirmDeliveryState = when (state) {
        is State.Initial -> ConfirmDeliveryState.Loading
        is State.Error -> ConfirmDeliveryState.Error(
            error = state.error,
            onRetryClick = { component.store.accept(Intent.Dismiss) },
        )

        is State.Ready -> with(NumberFormatter()) {
            // The phone is masked for display. positionDisplay is one-based: the second delivery
            // in the list shows 2, and a delivery missing from the list gives 0. Confirm sends the
            // whole list so the store can count how many deliveries still offer confirmation.
            ConfirmDeliveryState.Ready(
                recipient = state.recipient.copy(
                    phone = NumberFormatter.applyMask(state.recipient.phone),
                ),
                delivery = state.delivery,
                order = component.order,
                orderNumber = component.order.number,
                deliveryDescription = state.deliveryTypeDisplay,
                positionDisplay = state.deliveries.indexOf(state.delivery) + 1,
                onConfirmClick = {
                    component.store.accept(
                        Intent.Confirm(
                            deliveryId = state.delivery.id,
                            deliveries = state.deliveries,
                        ),
                    )
                },
            )
        }

        is State.Complete -> ConfirmDeliveryState.Complete(
            hasDeliveryConfirms = state.hasDeliveryConfirms,
            onNextConfirmationDeliveryClick = { component.store.accept(Intent.Cancel) },
            onBackPressedClick = { component.onBackPressed() },
        )
    }
}
