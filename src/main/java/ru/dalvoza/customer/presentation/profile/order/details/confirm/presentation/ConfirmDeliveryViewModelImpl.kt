/*
 * Adapts an MVIKotlin store that confirms one delivery of an order into screen states and
 * navigation outputs. The store comes from the instance keeper, so it is built once and reused
 * while that keeper lives. Each store state is mapped into a ConfirmDeliveryState whose callbacks
 * send intents back to the store. Navigation outputs come from two sources merged into one flow:
 * the store's Closed label and back presses emitted locally.
 */
package ru.dalvoza.customer.presentation.profile.order.details.confirm.presentation

import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import mvi.asValue
import ru.dalvoza.customer.presentation.profile.order.details.confirm.domain.ConfirmDeliveryStore
import ru.dalvoza.customer.presentation.profile.order.details.confirm.domain.ConfirmDeliveryStoreFactory
import ru.dalvoza.domain.order.Order
import app.order.model.OrderDelivery as Delivery

class ConfirmDeliveryViewModelImpl(
    internal val storeFactory: ConfirmDeliveryStoreFactory.Factory,
    internal val delivery: Delivery,
    internal val order: Order,
    internal val deliveries: List<Delivery>,
    instanceKeeper: InstanceKeeper
) : ConfirmDeliveryComponent {

    /**
     * The lambda runs only when the keeper holds no store yet, so the delivery, order and list
     * passed at that moment fix the store's inputs.
     */
    internal val store = instanceKeeper.getStore<ConfirmDeliveryStore> {
        storeFactory.create(deliveries = deliveries, order = order, delivery = delivery).create()
    }
    /**
     * With zero replay, an output emitted while nothing collects is lost. The one-slot extra
     * buffer lets tryEmit succeed from a plain callback while a collector is busy.
     */
    private val labels = MutableSharedFlow<ConfirmDeliveryComponent.Output>(extraBufferCapacity = 1)

    // Store labels translated to outputs, together with outputs emitted by this view model
    private val mergedLabels: Flow<ConfirmDeliveryComponent.Output> = listOf(
        store.labels.mapNotNull { label ->
            when (label) {
                is ConfirmDeliveryStore.Label.Closed -> ConfirmDeliveryComponent.Output.NavigateBack
                else -> null
            }
        },
        labels,
    ).merge()

    override fun getLabels(): Flow<ConfirmDeliveryComponent.Output> {
        return mergedLabels
    }

    override fun onBackPressed() {
        labels.tryEmit(ConfirmDeliveryComponent.Output.NavigateBack)
    }

    /**
     * positionDisplay turns the zero-based index into a one-based position, so the third delivery
     * gives 3. If delivery is not in deliveries, indexOf returns -1 and 0 is shown. Confirm sends
     * the list held in the Ready state, not the constructor's list.
     */
    override val screenStates: Value<ConfirmDeliveryState> = store.asValue().map { state ->
        when (state) {
            is ConfirmDeliveryStore.State.Initial -> ConfirmDeliveryState.Loading
            is ConfirmDeliveryStore.State.Error -> ConfirmDeliveryState.Error(
                error = state.error,
                onRetryClick = { store.accept(ConfirmDeliveryStore.Intent.Dismiss) },
            )
            is ConfirmDeliveryStore.State.Ready -> ConfirmDeliveryState.Ready(
                delivery = delivery,
                order = order,
                orderNumber = order.number,
                recipient = state.recipient,
                positionDisplay = deliveries.indexOf(delivery) + 1,
                deliveryDescription = state.deliveryTypeDisplay,
                onConfirmClick = { store.accept(ConfirmDeliveryStore.Intent.Confirm(delivery.id, state.deliveries)) },
            )
            is ConfirmDeliveryStore.State.Complete -> ConfirmDeliveryState.Complete(
                hasDeliveryConfirms = state.hasDeliveryConfirms,
                onNextConfirmationDeliveryClick = { store.accept(ConfirmDeliveryStore.Intent.Cancel) },
                onBackPressedClick = { onBackPressed() },
            )
        }
    }

    interface Factory {
        fun create(
            delivery: Delivery,
            order: Order,
            deliveries: List<Delivery>,
            instanceKeeper: InstanceKeeper
        ): ConfirmDeliveryViewModelImpl
    }
}
