/*
 * Loads the current order's deliveries and turns every emitted list into a store state. A list
 * gives Ready for its first delivery offering CONFIRM, a list with none gives Complete(false), and
 * a stream failure gives Error.
 */
package ru.dalvoza.customer.presentation.profile.order.details.confirm.domain

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.reactive.asFlow
import ru.dalvoza.domain.order.delivery.DeliveryAction

/**
 * The lambdas are crossinline because they run inside the catch and collect lambdas, where a
 * non-local return is not allowed.
 */
internal suspend inline fun executeConfirmDeliveries(
    factory: ConfirmDeliveryStoreFactory,
    crossinline dispatch: (ConfirmDeliveryStoreFactory.Message) -> Unit,
    crossinline getState: () -> ConfirmDeliveryStore.State
){
    // The repository result is converted to a Flowable and then to a coroutine Flow. collect
    // suspends until that stream ends, and each emission overwrites the state.
    factory.getOrderDeliveries.repository.getDeliveries(factory.order.id)
        .toFlowable()
        .asFlow()
        .catch {
            // This catches only upstream failures. After it runs the flow completes, so no further
            // lists arrive, and getState here returns whatever state was current when the error
            // happened.
            dispatch(
                ConfirmDeliveryStoreFactory.Message.StateChanged(
                    ConfirmDeliveryStore.State.Error(
                        previousState = getState(),
                        error = it
                    )
                )
            )
        }
        .collect { deliveries ->
            val delivery = deliveries.find { it.actions.contains(DeliveryAction.CONFIRM) }
             // For example, with [A without CONFIRM, B with CONFIRM, C with CONFIRM], find returns
             // B and the state becomes Ready for B. With no entry carrying CONFIRM, the result is
             // Complete(false).
             if (delivery == null) {
                 dispatch(
                     ConfirmDeliveryStoreFactory.Message.StateChanged(
                         ConfirmDeliveryStore.State.Complete(
                             hasDeliveryConfirms = false
                         )
                     )
                 )
             } else {
                dispatch(
                    ConfirmDeliveryStoreFactory.Message.StateChanged(
                        ConfirmDeliveryStore.State.Ready(
                            delivery = delivery,
                            recipient = factory.order.recipient,
                            deliveryTypeDisplay = factory.order.deliveryTypeDisplay,
                            deliveries = deliveries
                        )
                    )
                )
            }
        }
}
