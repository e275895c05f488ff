/*
 * Builds the MVIKotlin store behind the delivery confirmation screen for one order and one of its
 * deliveries. The store starts in Initial, and the bootstrapper's Init action turns it into Ready
 * from the constructor values. After that, intents move it on. Confirm calls the order data source
 * and ends in Complete or Error. Cancel shows Initial while the order's deliveries are fetched
 * again. Dismiss leaves Error for the state it wrapped. Every change reaches the reducer as a
 * message, which either replaces the state or wraps it in Error.
 */
package ru.dalvoza.customer.presentation.profile.order.details.confirm.domain

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.launch
import delivery.GetOrderDeliveries
import kotlinx.coroutines.rx2.await
import app.order.model.OrderDelivery
import ru.dalvoza.domain.order.Order
import ru.dalvoza.domain.order.OrderDataSource
import ru.dalvoza.domain.order.delivery.DeliveryAction

/**
 * Holds the services and the per-screen values that the inner executor reads. Order, delivery and
 * the initial deliveries list stay fixed for the life of the store; only a Cancel reload puts a
 * freshly fetched list into Ready.
 */
class ConfirmDeliveryStoreFactory(
    internal val storeFactory: StoreFactory,
    internal val orderDataSource: OrderDataSource,
    internal val getOrderDeliveries: GetOrderDeliveries,

    private val delivery: OrderDelivery,
    internal val order: Order,
    private val deliveries: List<OrderDelivery>,
) {

    internal sealed interface Action {
        object Init : Action
    }

    internal sealed interface Message {
        /**
         * Replaces the state exactly as given, so the executor must build each complete state
         * itself.
         */
        class StateChanged(val state: ConfirmDeliveryStore.State) : Message
        class Failed(val error: Throwable) : Message
    }

    /**
     * Takes only the per-order values; the services must come from whoever implements it.
     */
    interface Factory {
        fun create(
            deliveries: List<OrderDelivery>,
            order: Order,
            delivery: OrderDelivery,
        ): ConfirmDeliveryStoreFactory
    }

    /**
     * With autoInit, the bootstrapper sends Init as soon as the store is made, so Initial lasts
     * only until that action yields Ready. Each call builds a new store.
     */
    fun create(): ru.dalvoza.customer.presentation.profile.order.details.confirm.domain.ConfirmDeliveryStore =
        object : ru.dalvoza.customer.presentation.profile.order.details.confirm.domain.ConfirmDeliveryStore,
            Store<ConfirmDeliveryStore.Intent, ConfirmDeliveryStore.State, ConfirmDeliveryStore.Label> by storeFactory.create(
                name = "ConfirmDelivery",
                autoInit = true,
                initialState = ConfirmDeliveryStore.State.Initial,
                bootstrapper = SimpleBootstrapper(Action.Init),
                executorFactory = { ExecutorImpl() },
                reducer = ReducerImpl,
            ) {}

    internal object ReducerImpl : Reducer<ConfirmDeliveryStore.State, Message> {
        /**
         * Failed wraps the current state as the error's previous state, so Dismiss can return to
         * it.
         */
        override fun ConfirmDeliveryStore.State.reduce(msg: Message): ConfirmDeliveryStore.State =
            when (msg) {
                is Message.StateChanged -> msg.state
                is Message.Failed -> ConfirmDeliveryStore.State.Error(this, msg.error)
            }
    }

    /**
     * Inner so that it can read the factory's order, delivery and deliveries directly.
     */
    internal inner class ExecutorImpl : CoroutineExecutor<ConfirmDeliveryStore.Intent, Action, ConfirmDeliveryStore.State, Message, ConfirmDeliveryStore.Label>() {
        override fun executeAction(action: Action) {
            // Init acts only from Initial and is ignored in any other state, so a repeated Init
            // after Dismiss leaves Ready or Complete untouched.
            when (val state = state()) {
                is ConfirmDeliveryStore.State.Error -> {}
                is ConfirmDeliveryStore.State.Initial -> dispatch(
                    Message.StateChanged(
                        ConfirmDeliveryStore.State.Ready(
                            recipient = order.recipient,
                            delivery = delivery,
                            deliveryTypeDisplay = order.deliveryTypeDisplay,
                            deliveries = deliveries,
                        ),
                    ),
                )

                is ConfirmDeliveryStore.State.Ready -> {}
                is ConfirmDeliveryStore.State.Complete -> {}
            }
        }

        override fun executeIntent(intent: ConfirmDeliveryStore.Intent) {
            val state = state()

            when (intent) {
                is ConfirmDeliveryStore.Intent.Dismiss -> {
                    // Dismiss does nothing outside Error.
                    if (state is ConfirmDeliveryStore.State.Error) {
                        dispatch(Message.StateChanged(state.previousState))
                        // Re-runs Init. If the restored state is Initial, as after a failed Cancel
                        // reload, Ready is rebuilt from the constructor's deliveries list;
                        // otherwise nothing changes.
                        forward(Action.Init)
                    }
                }

                is ConfirmDeliveryStore.Intent.Confirm -> scope.launch {
                    // The left branch carries the failure and becomes an Error over the current
                    // state. The count uses the list sent with the intent, taken before this
                    // confirmation. With 3 deliveries still offering CONFIRM, the count is 3 > 1,
                    // so hasDeliveryConfirms is true. With only this one, the count is 1 and it is
                    // false.
                    orderDataSource.confirmDelivery(intent.deliveryId).fold(
                        ifLeft = {
                            dispatch(Message.StateChanged(ConfirmDeliveryStore.State.Error(state(), it)))
                        },
                        ifRight = {
                            val isAllDeliverySent = intent.deliveries.count { DeliveryAction.CONFIRM in it.actions } <= 1

                            dispatch(
                                Message.StateChanged(
                                    ConfirmDeliveryStore.State.Complete(
                                        hasDeliveryConfirms = !isAllDeliverySent,
                                    ),
                                ),
                            )
                        },
                    )
                }

                is ConfirmDeliveryStore.Intent.Cancel -> {
                    // Shows Initial as loading while the list is fetched; Init is not forwarded
                    // here, so Ready comes only from the fetch below.
                    dispatch(Message.StateChanged(ConfirmDeliveryStore.State.Initial))

                    // On success, Ready gets the fetched list but keeps the delivery given to the
                    // constructor.
                    scope.launch {
                        // If fetching fails, the error is shown over Initial, and Dismiss then rebuilds Ready.
                        runCatching { getOrderDeliveries.repository.getDeliveries(order.id).await() }.onFailure { dispatch(Message.Failed(it)) }.getOrNull()?.let { deliveries ->
                            dispatch(
                                Message.StateChanged(
                                    ConfirmDeliveryStore.State.Ready(
                                        recipient = order.recipient,
                                        delivery = delivery,
                                        deliveryTypeDisplay = order.deliveryTypeDisplay,
                                        deliveries = deliveries,
                                    ),
                                ),
                            )
                        }
                    }
                }
            }
        }
    }
}
