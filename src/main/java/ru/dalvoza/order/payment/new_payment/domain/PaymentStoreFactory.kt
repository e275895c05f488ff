/*
 * Runs the payment screen for one order as an MVIKotlin store. Each intent reaches executeIntent,
 * which may publish a label for the host or dispatch a message; the Reducer turns that message
 * into a new State. Most dispatches are followed by forward(Action.Finish), and executeAction then
 * performs the side effect of that new state. Side effects call the payment use cases through
 * RxJava, observe the result on the main thread and dispatch or publish again. The executor adds
 * every subscription to its disposables and reads the order summary given to the factory.
 */
package ru.dalvoza.order.payment.new_payment.domain

import events.PaymentMethodChangedEvent
import appinfo.ApplicationInfo
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import paymentoptions.PaymentOption
import paymentoptions.PaymentOptionKey
import paymentoptions.enabled
import paymentoptions.key
import paymentoptions.kind
import paymentoptions.title
import payment.PaymentMethod as PaymentOptionKind
import referral.ReferralLinkDescription
import ru.dalvoza.DocumentSource
import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.analytics.constants.DeliveryType
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.order.OrderId
import ru.dalvoza.domain.order.OrderSummary
import ru.dalvoza.domain.order.PaymentResult
import ru.dalvoza.domain.order.payment.PaymentAction
import ru.dalvoza.domain.payment.AwaitPaymentSuccess
import ru.dalvoza.domain.payment.CustomerPaymentUseCase
import ru.dalvoza.domain.payment.IsPaymentSuccess
import ru.dalvoza.domain.payment.PaymentOptionsFilter
import ru.dalvoza.domain.payment.PaymentTargetParcel
import ru.dalvoza.domain.payment.PaymentUseCase
import ru.dalvoza.domain.payment.toParcel
import ru.dalvoza.domain.payment.toPaymentTarget
import ru.dalvoza.domain.referral.ReferralLinkResourceType
import ru.dalvoza.order.payment.new_payment.domain.PaymentStore.PaymentIntent
import ru.dalvoza.order.payment.new_payment.domain.PaymentStore.PaymentLabel
import ru.dalvoza.order.payment.new_payment.domain.PaymentStore.State
import ru.dalvoza.presentation.referral.CreatePaymentResultDeeplink
import ru.dalvoza.utils.mvikotlin.rxjava.RxjavaExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx2.rxSingle

/**
 * Holds the dependencies and the order summary that each created store shares. ExecutorImpl is an
 * inner class, so it reads these properties directly instead of receiving them as arguments.
 */
class PaymentStoreFactory(
    val storeFactory: com.arkivanov.mvikotlin.core.store.StoreFactory,
    val checkoutUrl: PaymentUseCase,
    val checkoutSberbank: CustomerPaymentUseCase,
    val schedulers: RxSchedulers,
    val awaitPaymentSuccess: AwaitPaymentSuccess,
    val isPaymentSuccess: IsPaymentSuccess,
    val analytics: AnalyticsTracker,
    val applicationInfo: ApplicationInfo,
    val createPaymentResultDeeplink: CreatePaymentResultDeeplink,
    val keepOnlySupportedPaymentOptions: PaymentOptionsFilter,
    val paymentInfo: OrderSummary,
) {

    /**
     * Creates a factory bound to one order summary. That factory can then build any number of
     * stores for the order through create.
     */
    interface Factory {
        fun create(paymentInfo: OrderSummary): PaymentStoreFactory
    }

    /**
     * A new store for this order, starting from a state saved earlier when one is given.
     */
    fun create(state: PaymentStore.State? = null): PaymentStore = PaymentStoreImpl(this, state)

    /**
     * Results that the executor dispatches to the Reducer. Each one becomes a new State, except
     * StateRestored, which puts back a state that was saved earlier.
     */
    sealed interface Message {
        object Loading : Message
        // With enabled true, the Progress branch of executeAction selects the option by itself
        // when exactly one remains. With false, it only reloads the options for the user.
        class Progress(val enabled: Boolean) : Message
        object Idle : Message
        class Failure(val err: Throwable) : Message
        // Carries the state to return to. Retry uses it, and so does a status check that fails or
        // reports no payment.
        class StateRestored(val previousState: State) : Message
        // Neither dispatch in this file sets expiresTime, so it stays an empty string.
        class ResultDeeplink(
            val paymentId: String,
            val titleOption: String,
            val url: String,
            val expiresTime: String = "",
        ) : Message

        // Milliseconds to wait for payment success. They are truncated to whole seconds for
        // awaitPaymentSuccess, so 90500 becomes 90.
        class Delay(val delayMillis: Long) : Message
        class PaymentSelected(val amount: Double, val paymentOption: PaymentOption) : Message
    }

    /**
     * A pure mapping from message to state. Loading and Failure keep the current state as
     * previousState, which Retry and the status checks restore. The ResultDeeplink arguments are
     * passed by position, so their order must match the constructor of State.ResultDeeplink.
     */
    object Reducer : com.arkivanov.mvikotlin.core.store.Reducer<State, Message> {
        override fun State.reduce(msg: Message): State =
            when (msg) {
                is Message.Progress -> State.Progress(enabled = msg.enabled)
                is Message.Loading -> State.Loading(previousState = this)
                is Message.StateRestored -> msg.previousState
                is Message.Failure -> State.Failure(previousState = this, error = msg.err)
                is Message.PaymentSelected -> State.PaymentSelected(msg.amount, msg.paymentOption)
                is Message.Delay -> State.Delay(msg.delayMillis)
                is Message.ResultDeeplink -> State.ResultDeeplink(
                    msg.paymentId,
                    msg.url,
                    msg.titleOption,
                    msg.expiresTime
                )

                // The when is exhaustive over the sealed Message, so any new message fails to
                // compile until it is handled here.
                Message.Idle -> State.Idle
            }

    }


    /**
     * Both actions fall through to the same state switch in executeAction. Finish is forwarded
     * after a dispatch so that the new state's side effect runs.
     */
    sealed interface Action {
        object Start : Action
        object Finish : Action
    }

    /**
     * Performs all side effects. It is an inner class so it can use the factory's use cases,
     * schedulers and order summary.
     */
    inner class ExecutorImpl :
        RxjavaExecutor<PaymentIntent, Action, State, Message, PaymentLabel>() {


        // Leaves the progress state and lets executeAction handle the new state.
        private fun finishProgress() {
            // The Progress state is set first, with enabled false. The forwarded Finish then
            // reloads the options but never auto-selects, so the user is shown the list again.
            dispatch(Message.Progress(enabled = false))
            forward(Action.Finish)
        }

        override fun executeAction(action: Action) {
            super.executeAction(action)
            when (action) {
                is Action.Start -> {
                    when (val state = state()) {
                        is State.Idle -> {

                        }

                        is State.Delay -> {

                        }

                        is State.Progress -> {

                        }

                        is State.Failure -> {

                        }

                        is State.PaymentSelected -> {

                        }

                        is State.Finished -> {

                        }

                        is State.ResultDeeplink -> {

                        }

                        is State.Loading -> {


                        }
                    }

                }

                is Action.Finish -> {

                }
            }

            // This second switch does the real work. It acts on the state left by the latest
            // dispatch, so each dispatch followed by forward(Action.Finish) brings control
            // back here for the side effect of the new state. Dispatching after the action would
            // act on the old state again.
            when (val state = state()) {
                is State.Progress -> {
                    // Only options marked enabled go to the filter. The filtered list decides
                    // between selecting an option automatically and waiting for the user.
                    disposables += paymentInfo
                        .availablePaymentOptions
                        .filter { it.enabled }
                        .let {
                            // rxSingle wraps the suspending filter call in a Single, and the
                            // result is handled on the main thread.
                            rxSingle { keepOnlySupportedPaymentOptions.execute(it) }.observeOn(schedulers.mainThreadScheduler())
                                .subscribe { options ->
                                    val singleOption = options.singleOrNull()
                                    // singleOrNull gives null for zero options or for two or more.
                                    // For example, with enabled true and only Sber left,
                                    // PaymentSelected(totalAmount, Sber) is dispatched and Finish
                                    // runs its branch. With Sber and QR left, Progress(false) is
                                    // dispatched and the user picks.
                                    if (state.enabled && singleOption != null) {
                                        dispatch(
                                            Message.PaymentSelected(
                                                amount = paymentInfo.totalAmount,
                                                paymentOption = singleOption,
                                            )
                                        )
                                        forward(Action.Finish)
                                    } else {
                                        // No Finish is forwarded here. executeAction is not
                                        // entered again, which stops the Progress branch from
                                        // running in a loop.
                                        dispatch(Message.Progress(enabled = false))
                                    }
                                }
                        }

                }

                is State.PaymentSelected -> {
                    // The option is looked up by key in the unfiltered list of the order. Only the
                    // QR branch uses it, for its title, and it is null when the key is not in that
                    // list.
                    val payment = paymentInfo.availablePaymentOptions.find { it.key == state.paymentOption.key }

                    // The action type of the selected key decides the flow. Some actions run a
                    // network call, some publish a label, and some return to the option list.
                    when (state.paymentOption.key.action) {
                        PaymentAction.URL -> {
                            // The URL flow first creates a result deeplink and then passes it to
                            // checkoutUrl along with the payment target.
                            val orderId = paymentInfo.orderId

                            // On success the screen shows the returned URL, with the order id as
                            // the payment id and no title. An error becomes Failure with this
                            // PaymentSelected as previousState, so Retry repeats this whole flow.
                            disposables += createPaymentResultDeeplink.execute(orderId)
                                .flatMap { deeplink ->
                                    checkoutUrl(
                                        PaymentUseCase.PaymentUseCaseParams(
                                            paymentInfo.flowType.toParcel().toPaymentTarget(
                                                option = state.paymentOption,
                                                amount = state.amount
                                            ),
                                            deeplink,
                                        )
                                    )
                                }
                                .observeOn(schedulers.mainThreadScheduler())
                                .subscribeBy(
                                    onError = { dispatch(Message.Failure(it)) },
                                    onSuccess = { result ->
                                        dispatch(
                                            Message.ResultDeeplink(
                                                paymentId = paymentInfo.orderId.value,
                                                titleOption = "",
                                                url = result.url,
                                            )
                                        )
                                    }
                                )


                        }

                        // An APP option starts nothing here and returns to the option list.
                        PaymentAction.APP -> {
                            finishProgress()
                        }

                        PaymentAction.READER -> {
                            // Only an Ibox reader closes the screen. Any other kind leaves the
                            // state as it is, with no further effect.
                            if (state.paymentOption.key.kind == PaymentOptionKind.Ibox) {
                                publish(PaymentLabel.Close)
                            }
                        }

                        PaymentAction.SOFTPOS -> {
                            // An Ibox SOFTPOS option hands the host a route built from the payment
                            // target. Other kinds return to the option list.
                            if (state.paymentOption.key.kind == PaymentOptionKind.Ibox) {
                                publish(
                                    PaymentLabel.TwoCanRoute(
                                        twoCanRoute = paymentInfo.flowType.toParcel().toPaymentTarget(
                                            option = state.paymentOption,
                                            amount = state.amount
                                        ),
                                    )
                                )
                            } else {
                                finishProgress()
                            }
                        }

                        PaymentAction.SDK -> {

                            // For Sber, the deeplink, the order id string and the option id go to
                            // ProcessSberPaymentDeeplink. ProcessSberPaymentFailure and
                            // ProcessSberPaymentSuccess handle the outcome on the main thread and
                            // receive this executor so they can act on the store.
                            if (state.paymentOption.key.kind is PaymentOptionKind.Sber) {
                                // Any other kind under SDK returns to the option list.
                                val orderId = paymentInfo.orderId
                                val paymentOptionId = state.paymentOption.id

                                disposables += createPaymentResultDeeplink.execute(orderId)
                                    .flatMap(ProcessSberPaymentDeeplink(this@PaymentStoreFactory, orderId.value, paymentOptionId))
                                    .observeOn(schedulers.mainThreadScheduler())
                                    .subscribeBy(
                                        onError = ProcessSberPaymentFailure(this),
                                        onSuccess = ProcessSberPaymentSuccess(this, this@PaymentStoreFactory)
                                    )


                            } else {
                                finishProgress()
                            }


                        }

                        PaymentAction.QR -> {
                            // The QR checkout sends no deeplink. The shown payment id comes from
                            // the result, and the title falls back to empty when the option was
                            // not found.
                            val title = payment?.title
                            disposables += checkoutUrl(
                                PaymentUseCase.PaymentUseCaseParams(
                                    paymentInfo.flowType.toParcel().toPaymentTarget(
                                        option = state.paymentOption,
                                        amount = state.amount
                                    ),
                                    null,
                                )
                            )
                                .observeOn(schedulers.mainThreadScheduler())
                                .subscribeBy(
                                    onError = { dispatch(Message.Failure(it)) },
                                    onSuccess = { result ->
                                        dispatch(
                                            Message.ResultDeeplink(
                                                paymentId = result.paymentId,
                                                titleOption = title.orEmpty(),
                                                url = result.url,
                                            )
                                        )
                                    },
                                )
                        }

                        // The application info is reset before the host receives a Cancelled
                        // result for the order.
                        PaymentAction.CASHIER -> {
                            applicationInfo.reset()
                            publish(PaymentLabel.PaymentResultReady(PaymentResult.Cancelled(paymentInfo)))
                        }

                        else -> {
                            // For actions with no branch above, only courier delivery asks the
                            // host to pay the built target. Every other flow type ends as
                            // Cancelled.
                            when (val flowType = paymentInfo.flowType.toParcel()) {
                                is PaymentTargetParcel.CourierDelivery -> {
                                    publish(
                                        PaymentLabel.Pay(
                                            paymentTarget = flowType.toPaymentTarget(
                                                option = state.paymentOption,
                                                amount = state.amount
                                            )
                                        )
                                    )
                                }

                                else -> {
                                    publish(PaymentLabel.PaymentResultReady(PaymentResult.Cancelled(paymentInfo)))
                                }
                            }
                        }
                    }
                }

                is State.Delay -> {
                    // Waits up to the delay, in seconds, for the payment to succeed. On
                    // completion, Idle followed by Finish makes the Idle branch publish Success.
                    // An error becomes Failure with this Delay as previousState, so Retry waits
                    // again.
                    disposables += awaitPaymentSuccess(
                        AwaitPaymentSuccess.Params(
                            paymentInfo.flowType.toParcel(),
                            timeoutSeconds = TimeUnit.MILLISECONDS.toSeconds(state.delayMillis)
                        )
                    )
                        .observeOn(schedulers.mainThreadScheduler())
                        .subscribeBy(
                            onError = { dispatch(Message.Failure(it)) },
                            onComplete = {
                                dispatch(Message.Idle)
                                forward(Action.Finish)
                            }
                        )
                }

                is State.Idle -> {
                    // Reaching Idle is treated as a paid order. SetDelay with null gets here
                    // without any waiting.
                    publish(PaymentLabel.PaymentResultReady(PaymentResult.Success(paymentInfo)))
                }

                is State.Finished -> {
                    // DO NOTHING;
                }

                is State.Failure -> {
                    // DO NOTHING;
                }

                is State.Loading -> {
                    // DO NOTHING;
                }

                is State.ResultDeeplink -> {
                    //DO NOTHING
                }
            }
        }


        /**
         * The state is read once, before any dispatch. Branches that restore it later restore the
         * state from before their own Loading.
         */
        override fun executeIntent(intent: PaymentIntent) {
            super.executeIntent(intent)

            val state = state()

            when (intent) {
                is PaymentIntent.Back -> {
                    // Back is handled like Close: the host gets a Cancelled result, and the state
                    // does not change.
                    publish(PaymentLabel.PaymentResultReady(PaymentResult.Cancelled(paymentInfo)))
                }

                is PaymentIntent.Close -> {
                    val orderObj = paymentInfo

                    publish(label = PaymentLabel.PaymentResultReady(PaymentResult.Cancelled(orderObj)))
                }

                is PaymentIntent.Retry -> {
                    if (state is State.Failure) {
                        // Retry acts only in Failure. It restores the saved state and forwards
                        // Finish, so that state's side effect runs again. A failed URL checkout,
                        // for example, returns to PaymentSelected and checks out once more.
                        dispatch(message = Message.StateRestored(previousState = state.previousState))
                        forward(action = Action.Finish)
                    }
                }

                is PaymentIntent.ConfirmPayment -> {
                    // Ignored unless an option is selected. The host receives the built target
                    // together with the data from the intent.
                    if (state is State.PaymentSelected) {
                        val paymentOption = state.paymentOption
                        val amount = state.amount

                        publish(
                            PaymentLabel.PaymentAction(
                                paymentTarget = paymentInfo.flowType.toParcel().toPaymentTarget(
                                    option = paymentOption,
                                    amount = amount
                                ),
                                data = intent.data
                            )
                        )
                    }
                }

                is PaymentIntent.SetDelay -> {
                    val delayMillis = intent.delayMillis
                    // A null delay goes straight to Idle and then to Success. A value goes to
                    // Delay, which waits for success. In both cases Finish is needed to start the
                    // side effect.
                    if (delayMillis != null) {
                        dispatch(Message.Delay(delayMillis = delayMillis))
                    } else {
                        dispatch(Message.Idle)
                    }
                    forward(action = Action.Finish)
                }

                is PaymentIntent.Reset -> {
                    // Reset returns to the option list without auto-selecting.
                    finishProgress()
                }

                is PaymentIntent.SelectPaymentOption -> {
                    // The event is tracked before the selection is dispatched. An exception from
                    // building it stops the selection. The kind is mapped to a fixed name, or the
                    // name carried by Other.
                    analytics.track(
                        PaymentMethodChangedEvent(
                            paymentType = when (val kind = intent.option.key.kind) {
                                PaymentOptionKind.Cashier -> "CASHIER"
                                PaymentOptionKind.Ibox -> "IBOX"
                                PaymentOptionKind.Sber -> "SBER"
                                is PaymentOptionKind.Other -> kind.name
                            },
                            paymentMethod = intent.option.key.action.toString(),
                            deliveryType = when (paymentInfo.deliveryType.ordinal) {
                                0 -> DeliveryType.PICKUP
                                1 -> DeliveryType.PICKUP_NOW
                                2 -> DeliveryType.DELIVERY
                                else -> throw NoWhenBranchMatchedException()
                            },
                        )
                    )
                    // The amount is always the order total, whatever the option.
                    val amount = paymentInfo.totalAmount
                    dispatch(
                        Message.PaymentSelected(
                            amount = amount,
                            paymentOption = intent.option,
                        )
                    )
                    // Finish starts the flow for the chosen option's action in the PaymentSelected
                    // branch.
                    forward(action = Action.Finish)
                }

                is PaymentIntent.CheckPaymentStatus -> {
                    // Loading is shown while the status is asked once. Either answer ends the
                    // screen with Success or Cancelled, while an error restores the state captured
                    // before Loading.
                    dispatch(message = Message.Loading)
                    disposables += isPaymentSuccess(paymentInfo.flowType.toParcel())
                        .observeOn(schedulers.mainThreadScheduler())
                        .subscribeBy(
                            onError = { dispatch(Message.StateRestored(previousState = state)) },
                            onSuccess = { isSuccess ->
                                if (isSuccess) {
                                    publish(PaymentLabel.PaymentResultReady(PaymentResult.Success(paymentInfo)))
                                } else {
                                    publish(PaymentLabel.PaymentResultReady(PaymentResult.Cancelled(paymentInfo)))
                                }
                            }
                        )
                }

                is PaymentIntent.Poll -> {
                    // Poll acts only while a result deeplink is shown. A false result publishes
                    // nothing and restores the deeplink state, as Refresh does.
                    if (state !is State.ResultDeeplink) return
                    // The captured state is the ResultDeeplink, so a failure or a negative answer
                    // brings the same deeplink back.
                    dispatch(message = Message.Loading)
                    disposables += isPaymentSuccess(paymentInfo.flowType.toParcel())
                        .observeOn(schedulers.mainThreadScheduler())
                        .subscribeBy(
                            onError = { dispatch(Message.StateRestored(previousState = state)) },
                            onSuccess = { isSuccess ->
                                if (isSuccess) {
                                    publish(PaymentLabel.PaymentResultReady(PaymentResult.Success(paymentInfo)))
                                } else {
                                    dispatch(Message.StateRestored(previousState = state))
                                }
                            }
                        )
                }

                is PaymentIntent.Refresh -> {
                    // Refresh behaves the same as Poll and is ignored outside a shown result
                    // deeplink.
                    if (state !is State.ResultDeeplink) return
                    dispatch(message = Message.Loading)
                    disposables += isPaymentSuccess(paymentInfo.flowType.toParcel())
                        .observeOn(schedulers.mainThreadScheduler())
                        .subscribeBy(
                            onError = { dispatch(Message.StateRestored(previousState = state)) },
                            onSuccess = { isSuccess ->
                                if (isSuccess) {
                                    publish(PaymentLabel.PaymentResultReady(PaymentResult.Success(paymentInfo)))
                                } else {
                                    dispatch(Message.StateRestored(previousState = state))
                                }
                            }
                        )
                }

                is PaymentIntent.Dismiss -> {
                    // Dismiss returns to the option list, as Reset does.
                    finishProgress()
                }

                is PaymentIntent.OpenDocument -> {
                    // The URL is treated as an already known document source.
                    val source = DocumentSource.Prefetched(intent.url)
                    publish(label = PaymentLabel.Document(source))
                }

                is PaymentIntent.ShareReferral -> {
                    // A payment referral is requested from the backend with the given description,
                    // empty content and no metadata.
                    val source = DocumentSource.Backend(
                        ReferralLinkDescription(
                            resource = intent.description,
                            type = ReferralLinkResourceType.PAYMENT,
                            content = mapOf(),
                            metadata = null
                        )
                    )
                    publish(label = PaymentLabel.Share(source))
                }

                is PaymentIntent.ShowError -> {
                    // Progress(false) is dispatched first, so it becomes the Failure's
                    // previousState. Retry then reloads the options without auto-selecting.
                    dispatch(Message.Progress(enabled = false))
                    dispatch(Message.Failure(IllegalStateException(intent.message)))
                }

                is PaymentIntent.Confirm -> {
                    // The 2can flow was closed: whether the order got paid is asked once.
                    executeIntent(PaymentIntent.CheckPaymentStatus)
                }

                is PaymentIntent.Cancel -> {
                    // Cancel publishes the same Cancelled result as Back and Close.
                    publish(PaymentLabel.PaymentResultReady(PaymentResult.Cancelled(paymentInfo)))
                }

                is PaymentIntent.PaymentSystemSelected -> {
                    // No poll interval came back, so the options are offered again.
                    finishProgress()
                }

                is PaymentIntent.InputChanged -> {
                    // The new input is sent as ConfirmPayment data, which has an effect only while
                    // an option is selected.
                    executeIntent(PaymentIntent.ConfirmPayment(intent.input))
                }

                is PaymentIntent.SelectedIdChanged -> {
                    // The poll interval comes in seconds; success is awaited that long.
                    executeIntent(PaymentIntent.SetDelay(intent.id?.let { it * 1000 }))
                }

                is PaymentIntent.DeviceSelected -> {
                    // A chosen device is passed on only while an option is selected, together with
                    // that option.
                    if (state is State.PaymentSelected) {
                        // The host receives the device and the selected option. The state does not
                        // change here.
                        publish(PaymentLabel.TwoCanPayment(intent.device, state.paymentOption))
                    }
                }
            }
        }
    }

}
