package ru.dalvoza.customer.presentation.profile.order.details.prolong.domain

import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.launch
import ru.dalvoza.customer.presentation.profile.order.details.prolong.presentation.ProlongChoice
import ru.dalvoza.customer.presentation.profile.order.details.prolong.presentation.ProlongResources
import ru.dalvoza.domain.order.Order
import ru.dalvoza.domain.order.OrderDataSource
import ru.dalvoza.domain.order.OrderSummary
import ru.dalvoza.domain.payment.PaymentTargetParcel

/**
 * Builds the prolong store for one order. Every request and payment label uses this order's id and
 * number.
 */
internal class ProlongStoreFactory(
    private val orderDataSource: OrderDataSource,
    private val storeFactory: StoreFactory,
    private val resourceManager: ProlongResources,
    private val order: Order,
) {

    /**
     * Each call creates a new store that starts Idle and runs Init once through the bootstrapper.
     */
    fun create(): ProlongStore =
        object : ProlongStore,
            Store<ProlongStore.Intent, ProlongStore.State, ProlongStore.Label> by storeFactory.create(
                initialState = ProlongStore.State.Idle,
                bootstrapper = SimpleBootstrapper(Action.Init),
                executorFactory = ::ExecutorImpl,
                reducer = Reducer,
            ) {}

    /**
     * Lets the caller supply the order at creation time, while the other dependencies come from
     * the constructor.
     */
    interface Factory {
        fun create(order: Order): ProlongStoreFactory
    }

    sealed interface Message {
        class StateChanged(val state: ProlongStore.State) : Message
        class Failure(val error: Throwable) : Message
    }

    private sealed interface Action {
        object Init : Action
        object Resume : Action
    }

    /**
     * Failure wraps the current state so that Confirm can return to it. StateChanged replaces the
     * state outright.
     */
    private object Reducer : com.arkivanov.mvikotlin.core.store.Reducer<ProlongStore.State, Message> {
        override fun ProlongStore.State.reduce(msg: Message): ProlongStore.State =
            when (msg) {
                is Message.StateChanged -> msg.state
                is Message.Failure -> ProlongStore.State.ErrorState(this, msg.error)
            }
    }

    private inner class ExecutorImpl :
        CoroutineExecutor<ProlongStore.Intent, Action, ProlongStore.State, Message, ProlongStore.Label>() {

        override fun executeAction(action: Action) {
            super.executeAction(action)
            when (action) {
                Action.Init -> {
                    // Resets to Idle so the screen shows loading while the list is fetched.
                    dispatch(Message.StateChanged(ProlongStore.State.Idle))
                    handleInitialAction()
                }

                Action.Resume -> {
                    when (state()) {
                        is ProlongStore.State.ErrorState, is ProlongStore.State.Idle -> return

                        is ProlongStore.State.ReadyState -> {}
                    }
                }
            }
        }

        override fun executeIntent(intent: ProlongStore.Intent) {
            super.executeIntent(intent)
            val state = state()
            // Confirm works as retry. It acts only from ErrorState, restoring the state saved with
            // the error, and is ignored otherwise.
            if (intent == ProlongStore.Intent.Confirm) {
                if (state is ProlongStore.State.ErrorState) {
                    val nextState = (state as ProlongStore.State.ErrorState).previousState
                    dispatch(Message.StateChanged(nextState))
                    forward(Action.Resume)
                }
            } else if (intent == ProlongStore.Intent.Dismiss) {
                publish(ProlongStore.Label.Dismiss)
            } else if (intent is ProlongStore.Intent.ProlongOrder) {
                // Prolonging is accepted only from ReadyState. While loading or in error it is
                // dropped.
                when (state) {
                    is ProlongStore.State.ReadyState -> {
                        when ((intent as ProlongStore.Intent.ProlongOrder).prolongTime.type) {
                            is ProlongChoice.CustomChoice -> {
                                prolongOrder(
                                    orderId = (intent as ProlongStore.Intent.ProlongOrder).prolongTime.type.orderId,
                                    getState = ::state,
                                )
                            }

                            is ProlongChoice.EmptyChoice -> {
                                // Dismiss is published before OnPayment. Payment then covers the
                                // whole order's price, with no excluded payment options.
                                publish(ProlongStore.Label.Dismiss)
                                publish(
                                    ProlongStore.Label.OnPayment(
                                        orderSummary = OrderSummary(
                                            orderId = order.id,
                                            orderNumber = order.number,
                                            totalAmount = order.price,
                                            deliveryType = order.deliveryType,
                                            paymentOptions = order.paymentOptions,
                                            excludedPaymentOptions = null,
                                            paymentTarget = PaymentTargetParcel.OrderParcel(
                                                orderId = order.id,
                                                orderNumber = order.number,
                                            )
                                        )
                                    )
                                )
                            }

                        }
                    }

                    else -> Unit
                }
            } else if (intent is ProlongStore.Intent.SelectProlongTime) {
                // Selection changes are ignored until the list is loaded. The loaded list is
                // carried over unchanged.
                if (state is ProlongStore.State.ReadyState) {
                    val state = (state as ProlongStore.State.ReadyState)
                    dispatch(
                        Message.StateChanged(
                            ProlongStore.State.ReadyState(
                                prolongTimeList = state.prolongTimeList,
                                selectedItem = (intent as ProlongStore.Intent.SelectProlongTime).prolongTime
                            )
                        )
                    )
                }
            }
        }

        private fun handleInitialAction() {
            scope.launch {
                try {
                    // An empty list makes first() throw. That is caught below and ends as an error
                    // over Idle.
                    val prolongTimeList = orderDataSource.getProlongTimeList(order.id)
                    dispatch(
                        Message.StateChanged(
                            ProlongStore.State.ReadyState(
                                prolongTimeList = prolongTimeList,
                                selectedItem = prolongTimeList.first()
                            )
                        )
                    )
                } catch (e: Exception) {
                    // Error over Idle, so a retry goes back to Idle, the loading state.
                    dispatch(Message.StateChanged(ProlongStore.State.ErrorState(ProlongStore.State.Idle, e)))
                }
            }
        }

        private fun prolongOrder(orderId: String, getState: () -> ProlongStore.State) {
            scope.launch {
                // Captured before the request, so a retry restores the state the user prolonged
                // from, even if the selection changed meanwhile.
                val previousState = getState()
                try {
                    // The first argument is this store's order, the second is the id carried by
                    // the chosen option.
                    orderDataSource.prolongOrder(order.id, orderId)
                    // Success only closes the screen; the store state is left as it was.
                    publish(ProlongStore.Label.Dismiss)
                } catch (e: Exception) {
                    dispatch(Message.StateChanged(ProlongStore.State.ErrorState(previousState, e)))
                }
            }
        }
    }
}
