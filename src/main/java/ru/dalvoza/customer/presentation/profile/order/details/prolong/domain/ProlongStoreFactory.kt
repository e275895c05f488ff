/*
 * Builds the MVIKotlin store behind the screen for extending an order's delivery time. When the
 * store starts, the bootstrapper sends Init, which sets Idle and loads the choice list in a
 * coroutine. Intents from the screen then select a time, prolong through a custom choice, open
 * payment for the empty choice, dismiss, or retry after an error. Every Error keeps the state it
 * replaced, so Confirm can restore that state and forward Resume, which reloads only when the
 * restored state is Idle. The work for loading and prolonging is done by handleInitialAction and
 * prolongOrder, which receive this factory instance.
 */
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
import ru.dalvoza.domain.order.OrderId
import ru.dalvoza.domain.order.OrderSummary
import ru.dalvoza.domain.payment.PaymentTargetParcel
import ru.dalvoza.domain.payment.toPaymentTarget

/**
 * The four dependencies are internal so that handleInitialAction and prolongOrder, which are given
 * this instance, can read them; each factory is bound to one order.
 */
internal class ProlongStoreFactory(
    internal val orderDataSource: OrderDataSource,
    internal val storeFactory: StoreFactory,
    internal val resourceManager: ProlongResources,
    internal val order: Order,
) {

    /**
     * Each call builds a new store that starts in Idle; the bootstrapper sends Action.Init once
     * when the store starts, so loading begins without any intent.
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
     * StoreProvider calls create(order).create(), so every store it makes is tied to the order
     * passed here.
     */
    interface Factory {
        fun create(order: Order): ProlongStoreFactory
    }

    sealed interface Message {
        class StateChanged(val state: ProlongStore.State) : Message
        /**
         * The reducer wraps the current state as the Error's previous state, so it can be restored
         * later.
         */
        class Failure(val error: Throwable) : Message
    }

    internal sealed interface Action {
        object Init : Action
        object Resume : Action
    }

    /**
     * StateChanged replaces the state as a whole, so the executor must always build complete
     * states, such as a new Ready that copies the existing list.
     */
    internal object Reducer : com.arkivanov.mvikotlin.core.store.Reducer<ProlongStore.State, Message> {
        override fun ProlongStore.State.reduce(msg: Message): ProlongStore.State =
            when (msg) {
                is Message.StateChanged -> msg.state
                is Message.Failure -> ProlongStore.State.Error(this, msg.error)
            }
    }

    internal inner class ExecutorImpl :
        CoroutineExecutor<ProlongStore.Intent, Action, ProlongStore.State, Message, ProlongStore.Label>() {

        override fun executeAction(action: Action) {
            super.executeAction(action)
            when (action) {
                Action.Init -> {
                    // Setting Idle first makes the screen show Loading while the list is fetched.
                    dispatch(Message.StateChanged(ProlongStore.State.Idle))
                    handleInitialAction()
                }

                // Resume arrives only from Confirm after a state is restored: an Idle state
                // reloads, while Ready and Error are left as they are.
                Action.Resume -> {
                    when (state()) {
                        is ProlongStore.State.Error -> return

                        is ProlongStore.State.Idle -> handleInitialAction()

                        is ProlongStore.State.Ready -> {}
                    }
                }
            }
        }

        override fun executeIntent(intent: ProlongStore.Intent) {
            super.executeIntent(intent)
            val state = state()
            // Confirm acts only in Error. If a prolong fails, the state becomes Error(Ready, e)
            // and Confirm returns to that Ready with no reload. If loading fails, the state
            // becomes Error(Idle, e), and Confirm restores Idle so Resume loads again.
            if (intent == ProlongStore.Intent.Confirm) {
                if (state is ProlongStore.State.Error) {
                    val nextState = state.previousState
                    dispatch(Message.StateChanged(nextState))
                    forward(Action.Resume)
                }
            } else if (intent == ProlongStore.Intent.Dismiss) {
                // Dismiss is published in any state and leaves the state unchanged.
                publish(ProlongStore.Label.Dismiss)
            } else if (intent is ProlongStore.Intent.OnProlongOrder) {
                // Prolong taps are ignored unless the list is Ready.
                when (state) {
                    is ProlongStore.State.Ready -> {
                        when (intent.prolongTime.type) {
                            is ProlongChoice.Custom -> {
                                // The order id comes from the chosen Custom option, not from the
                                // factory's order.
                                prolongOrder(
                                    orderId = intent.prolongTime.type.orderId,
                                    getState = ::state,
                                )
                            }

                            is ProlongChoice.EmptyChoice -> {
                                // The first available option is preferred over the first option
                                // overall; with no options at all, nothing is published and the
                                // screen stays open.
                                val option = order.availablePaymentOptions.firstOrNull { it.available }
                                    ?: order.availablePaymentOptions.firstOrNull() ?: return
                                // Dismiss is published before OnPayment, so the consumer closes
                                // this screen and then starts payment.
                                publish(ProlongStore.Label.Dismiss)
                                // The payment summary comes entirely from the bound order; no
                                // default option is set, and the payment target is built from the
                                // picked option and the order total.
                                publish(
                                    ProlongStore.Label.OnPayment(
                                        paymentInfo = OrderSummary(
                                            orderId = OrderId(order.id),
                                            orderNumber = order.number,
                                            totalAmount = order.total,
                                            deliveryType = order.deliveryType,
                                            availablePaymentOptions = order.availablePaymentOptions,
                                            defaultPaymentOption = null,
                                            flowType = PaymentTargetParcel.Order(
                                                orderId = OrderId(order.id),
                                                orderNumber = order.number,
                                            ).toPaymentTarget(option, order.total)
                                        )
                                    )
                                )
                            }

                        }
                    }

                    else -> Unit
                }
            } else if (intent is ProlongStore.Intent.SelectProlongTime) {
                // A selection made in any other state is dropped; the list is kept and only the
                // selected item changes.
                if (state is ProlongStore.State.Ready) {
                    dispatch(
                        Message.StateChanged(
                            ProlongStore.State.Ready(
                                prolongTimeList = state.prolongTimeList,
                                selectedItem = intent.prolongTime
                            )
                        )
                    )
                }
            }
        }

        /**
         * dispatchMessage and publishLabel give code outside the executor access to dispatch and
         * publish.
         */
        internal fun dispatchMessage(message: Message) = dispatch(message)

        internal fun publishLabel(label: ProlongStore.Label) = publish(label)

        /**
         * Runs in the executor's scope. Any Exception becomes Error with Idle as the previous
         * state, so a retry loads again.
         */
        private fun handleInitialAction() {
            scope.launch {
                try {
                    // The list is built from the order itself (HandleInitialAction.kt), which
                    // dispatches Ready with its last entry selected.
                    handleInitialAction(this@ProlongStoreFactory)
                } catch (e: Exception) {
                    dispatch(Message.StateChanged(ProlongStore.State.Error(ProlongStore.State.Idle, e)))
                }
            }
        }

        /**
         * The state is read when the coroutine starts and kept as previousState, so a failure
         * returns Error(previousState, e) and Confirm goes back to that same Ready.
         */
        private fun prolongOrder(orderId: String, getState: () -> ProlongStore.State) {
            scope.launch {
                val previousState = getState()
                try {
                    // Posts the prolongation of the id carried by the chosen option
                    // (ProlongOrder.kt); success only closes the screen, leaving the state as it was.
                    prolongOrder(this@ProlongStoreFactory, orderId) { previousState }
                } catch (e: Exception) {
                    dispatch(Message.StateChanged(ProlongStore.State.Error(previousState, e)))
                }
            }
        }
    }
}
