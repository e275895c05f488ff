/*
 * Builds the MVIKotlin store for the screen where a prepared order gets its payment option,
 * recipient and delivery details and is then placed. ExecutorImpl runs a state machine: each
 * Action.ProcessState looks at the current State and starts the next step, from Initial through
 * loading and Ready to OrderCreated and PaymentSuccess. Each step dispatches Messages, and
 * ReducerImpl turns each Message into exactly one State. Async results come back as new messages
 * followed by another forward(Action.ProcessState). Intents either edit the Ready state in place
 * through StateRestored, or move it to CartReloadRequired, which reprices the cart and then
 * reloads everything shown on the screen.
 */
package ru.dalvoza.order.payment.new_screen.domain

import events.ScreenViewEvent as ScreenEvent
import appinfo.ApplicationInfo
import appinfo.onOrderCompleted
import cartanalytics.CartAnalytics
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.StoreFactory
import delivery.PaymentMethodItem as DeliveryState
import id.DeliverySelection as DeliveryOption
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import issuingorder.GetIssuingOrder
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingleOrNull
import kotlinx.coroutines.rx2.rxCompletable
import payment.PaymentOption2
import paymentoptions.PaymentOption
import resources.R
import ru.dalvoza.analytics.constants.AnalyticsScreen
import ru.dalvoza.core.rx.SharedInstanceHolder as CoroutineDispatchers
import ru.dalvoza.core.rx.RxSchedulers as SchedulersFacade
import ru.dalvoza.domain.DeliveryMethod
import ru.dalvoza.domain.auth.GetCompany
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.cart.GetCartForProducts
import ru.dalvoza.domain.cart.mergePickup as mergePickupDates
import ru.dalvoza.domain.order.CartDeliveryType
import ru.dalvoza.domain.order.CreateOrderBasedOnUserType
import ru.dalvoza.domain.order.Order
import ru.dalvoza.domain.order.OrderId
import ru.dalvoza.domain.order.OrderSummary
import ru.dalvoza.domain.order.PaymentResult
import ru.dalvoza.domain.order.DeliveryChoice as PreparedOrder
import ru.dalvoza.domain.order.assist.GetOrEraseAssistantCode
import ru.dalvoza.domain.order.assist.GetAssistantByEmployeeId as GetShortEmployeeById
import ru.dalvoza.domain.order.assist.GetAssistantProfile as SetAssistantCode
import ru.dalvoza.domain.order.assist.ShortEmployee
import ru.dalvoza.domain.payment.PaymentOptionsFilter
import ru.dalvoza.domain.payment.PaymentTargetParcel
import ru.dalvoza.domain.payment.toPaymentTarget
import ru.dalvoza.domain.profile.ProfileDataSource
import ru.dalvoza.domain.profile.User
import ru.dalvoza.domain.profile.toOrderCustomer as toRecipient
import ru.dalvoza.domain.promotion.PersonalPromotion
import ru.dalvoza.domain.promotion.PromotionDataSource
import ru.dalvoza.domain.shop.GetShopsByIds
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.location.domain.ResolveLocationIssuesOnUi
import ru.dalvoza.order.payment.new_screen.domain.PaymentContract.Intent
import ru.dalvoza.order.payment.new_screen.domain.PaymentContract.Effect as Label
import ru.dalvoza.order.payment.new_screen.domain.PaymentContract.State
import ru.dalvoza.order.payment.new_screen.presentation.PaymentMethodResources as PaymentOptionResourceManager
import ru.dalvoza.order.payment.new_screen.presentation.SelectPaymentMethodViewModelImpl
import ru.dalvoza.order.user.OrderUserType
import ru.dalvoza.utils.mvikotlin.rxjava.RxjavaExecutor

/**
 * initialPreparedOrder is used twice: as the payload of the bootstrap Action.Initial, and as the
 * template for a pickup-now order when the order is built in the Ready state.
 */
class SelectPaymentMethodStoreFactory(
    val dispatchers: CoroutineDispatchers,
    val schedulers: SchedulersFacade,
    val storeFactory: StoreFactory,
    val orderUserType: OrderUserType,
    val createOrderBasedOnUserType: CreateOrderBasedOnUserType,
    val getCartForProducts: GetCartForProducts,
    val cartAnalytics: CartAnalytics,
    val promotionDataSource: PromotionDataSource,
    val getShopsByIds: GetShopsByIds,
    val profileDataSource: ProfileDataSource,
    getIssuingOrder: GetIssuingOrder,
    val getAssistantCode: GetOrEraseAssistantCode,
    val setAssistantCode: SetAssistantCode,
    val getShortEmployeeById: GetShortEmployeeById,
    val resolveLocationIssuesOnUi: ResolveLocationIssuesOnUi,
    val resourceManager: PaymentOptionResourceManager,
    val keepOnlySupportedPaymentOptions: PaymentOptionsFilter,
    val applicationInfo: ApplicationInfo,
    val cartDataSource: CartDataSource,
    val getCompany: GetCompany,
    val initialPreparedOrder: PreparedOrder,
) {
    /**
     * Initial runs once, from the bootstrapper. ProcessState runs any number of times and advances
     * the screen from whatever the current state is.
     */
    sealed interface Action {
        data class Initial(val preparedOrder: PreparedOrder) : Action

        object ProcessState : Action
    }

    interface Factory {
        fun create(preparedOrder: PreparedOrder): SelectPaymentMethodStoreFactory
    }

    /**
     * A new store for this order, starting from the given state: a saved one, or Initial.
     */
    fun create(initialState: State): PaymentContract = object : PaymentContract,
        com.arkivanov.mvikotlin.core.store.Store<Intent, State, Label> by storeFactory.create(
            "SelectPaymentMethodStore",
            true,
            initialState,
            com.arkivanov.mvikotlin.core.store.SimpleBootstrapper(Action.Initial(initialPreparedOrder)),
            ::ExecutorImpl,
            ReducerImpl,
        ) {}

    /**
     * Each message maps to exactly one state in ReducerImpl. A previousState field carries the
     * state to return to or to take flags from.
     */
    sealed interface Message {
        /**
         * Becomes ErrorState wrapping previousState, or wrapping the state current at reduction
         * time when previousState is null. Intent.Retry restores that wrapped state.
         */
        class Failure(
            val err: Throwable,
            val previousState: State?,
        ) : Message

        /**
         * Becomes PreparedOrderHasToBeChanged. A non-null previousState reaches Loaded, which then
         * keeps the screen flags of that Ready state.
         */
        class OrderPrepared(
            val newOrder: PreparedOrder,
            val previousState: State.Ready?,
        ) : Message

        /**
         * Replaces the state wholesale with the carried one. It is used both to go back to a saved
         * state and to set edited copies of Ready or a new CartReloadRequired.
         */
        class StateRestored(val previousState: State) : Message

        /**
         * Wraps the current state in State.Loading.
         */
        object Loading : Message

        /**
         * Carries everything the reducer needs to build a Ready state in one step.
         */
        class Loaded(
            val preparedOrder: PreparedOrder,
            val supportedPaymentOptions: List<PaymentOption>,
            val user: User,
            val fallbackUser: User?,
            val promotions: List<PersonalPromotion>,
            val pickupOnly: Boolean,
            val pickupShops: List<Shop>,
            val distance: Float,
            val assistant: ShortEmployee?,
            val previousState: State.Ready?,
        ) : Message

        /**
         * Keeps the Ready state that created the order, alongside the order and the option it was
         * created with.
         */
        class OrderCreated(
            val previousState: State.Ready,
            val preparedOrder: PreparedOrder,
            val selectedPaymentOption: PaymentOption,
            val order: Order,
        ) : Message

        /**
         * Only a Ready state takes the option; the reducer handles it through mapState with a
         * ready branch alone.
         */
        class SelectPaymentOption(val selectedPaymentOption: PaymentOption) : Message

        /**
         * The reducer gives only an orderCreated branch, which turns OrderCreated into
         * PaymentSuccess.
         */
        object Dismiss : Message
    }

    /**
     * Inner class, so it reads the factory's dependencies and initialPreparedOrder directly. Every
     * subscription it starts is added to its disposables.
     */
    inner class ExecutorImpl : RxjavaExecutor<Intent, Action, State, Message, Label>() {

        /**
         * Both kinds of action meet here. ProcessState branches on a state snapshot taken before
         * any dispatch in this call.
         */
        override fun executeAction(action: Action) {
            // Lets the base executor see the action before this branching runs.
            super.executeAction(action)
            // Async callbacks below capture this snapshot. For example, a failed order creation
            // restores the Ready state as it was when creation started.
            val state = state()
            when (action) {
                is Action.Initial -> {
                    // Tracked once per store, because Initial comes only from the bootstrapper.
                    cartAnalytics.tracker.track(ScreenEvent.create(AnalyticsScreen.CART_DELIVERY_TYPE, null))
                    // The subscription lives in the executor's disposables for the whole store
                    // lifetime. Errors are ignored, so a failed stream just stops delivering
                    // updates. Saved promo codes count as changes too: a code applied on the
                    // apply screen opened from here reprices the cart.
                    disposables += io.reactivex.Observable.merge(cartDataSource.observeChanges(), cartDataSource.cartUpdates())
                        .subscribeOn(schedulers.io())
                        .observeOn(schedulers.main())
                        .subscribe(
                            {
                                // Reads the state at emission time, not the snapshot from when the
                                // action began.
                                val currentState = state()
                                // Cart changes that arrive while loading, failed or after order
                                // creation are dropped. Only a Ready screen reprices.
                                if (currentState is State.Ready) {
                                    // The order shell, meaning its kind and recipient, comes from
                                    // the bootstrap order. Only the cart is taken from the current
                                    // Ready state, which also becomes the state whose flags are
                                    // kept.
                                    dispatch(
                                        Message.StateRestored(
                                            State.CartReloadRequired(action.preparedOrder.withCart(currentState.cart), currentState)
                                        )
                                    )
                                    // Without this forward the state would sit in
                                    // CartReloadRequired and nothing would reload.
                                    forward(Action.ProcessState)
                                }
                            },
                            { },
                        )
                    // The rationale text is resolved once, at bootstrap, and passed to the
                    // location check.
                    val message = resourceManager.getString(R.string.location_rationale)
                    // The subscription is held in disposables, so it is disposed together with the
                    // store.
                    disposables.add(resolveLocationIssuesOnUi.resolveWithMessage(message).subscribe())
                    disposables.add(
                        profileDataSource.observeProfile()
                            .subscribeOn(schedulers.io())
                            .observeOn(schedulers.main())
                            .subscribe(
                                { user ->
                                    val currentState = state()
                                    // A profile update changes a Ready screen only when the
                                    // bootstrap order's cart had products. In any other state the
                                    // update is ignored.
                                    if (currentState is State.Ready && action.preparedOrder.cart.products.isNotEmpty()) {
                                        // Only the user field changes. Selection, delivery details
                                        // and flags stay as they are.
                                        dispatch(Message.StateRestored(currentState.copy(user = user)))
                                    }
                                },
                                { },
                            )
                    )
                    // Starts the state machine from the state the store was created with. Initial
                    // begins loading, and a saved state resumes in its own branch.
                    forward(Action.ProcessState)
                }

                is Action.ProcessState -> when (state) {
                    is State.Initial -> {
                        // A null previousState means the later Loaded message builds a Ready state
                        // with fresh flags.
                        dispatch(Message.OrderPrepared(state.preparedOrder, null))
                        // By the time this runs the reducer has already applied OrderPrepared, so
                        // this pass enters the PreparedOrderHasToBeChanged branch and starts the
                        // load.
                        forward(Action.ProcessState)
                    }

                    is State.PreparedOrderHasToBeChanged -> {
                        // Everything loads in one coroutine on the main dispatcher. The awaits run
                        // one after another, so the first failure ends the whole load. analytics
                        // tracking runs on subscribe. An error dispatches Failure with no previous
                        // state, so ErrorState wraps this PreparedOrderHasToBeChanged, and Retry
                        // runs the load again. onErrorComplete keeps the error from reaching
                        // subscribe.
                        val preparedOrder = state.newOrder
                        val cart = preparedOrder.cart
                        disposables += rxCompletable(dispatchers.main) {
                            // The cart's options are first converted to the order's PaymentOption
                            // type with the extension function at the end of the file, then
                            // filtered.
                            val supportedPaymentOptions = keepOnlySupportedPaymentOptions.execute(cart.paymentOptions.map { it.toOrderPaymentOption() })
                            val user = profileDataSource.getUser().await()
                            val company = getCompany.execute().await()
                            // Promotions are fetched for the product ids in the cart.
                            val promotions = promotionDataSource.getProductsPromotions(cart.products.mapTo(ArrayList()) { it.product.id }).await()
                            // Shop ids from both pickup maps, with duplicates removed and
                            // first-seen order kept. For example, pickup {A, B} and pickup-now {B,
                            // C} fetch [A, B, C].
                            val pickupShops = getShopsByIds(LinkedHashSet(cart.pickupQuantities.keys + cart.pickupNowQuantities.keys)).await()
                            // With no stored assistant code the result is null and no employee
                            // lookup runs.
                            val assistant = getAssistantCode.getOrEraseAssistantCode().awaitSingleOrNull()
                                ?.let { code -> getShortEmployeeById.execute(GetShortEmployeeById.Params(code)).await() }
                            // pickupOnly is true only for a PickupRetail order. distance is the
                            // company settings' scale. state.readyState, when present, lets the
                            // reducer keep the previous screen flags.
                            dispatch(
                                Message.Loaded(
                                    preparedOrder,
                                    supportedPaymentOptions,
                                    user,
                                    // The company settings carry no user of their own, so no
                                    // fallback recipient is loaded.
                                    null,
                                    promotions,
                                    preparedOrder is PreparedOrder.PickupRetail,
                                    pickupShops,
                                    company.settings.scale,
                                    assistant,
                                    state.readyState,
                                )
                            )
                        }
                            .doOnSubscribe { cartAnalytics.trackPreparedOrder(preparedOrder) }
                            .doOnError { dispatch(Message.Failure(it, null)) }
                            .onErrorComplete()
                            .subscribe()
                    }

                    is State.CartReloadRequired -> {
                        // Promo codes are read from the data source at reload time, so codes saved
                        // through PromocodeSwitchChecked or on another screen are applied here.
                        val promoCodes = cartDataSource.getPromoCodes()
                        val preparedOrder = state.newOrder
                        // Products and the bonus flag come from the order being reloaded, which
                        // may carry a cart edited by ChangeCart or ToggleBonuses.
                        val params = GetCartForProducts.GetCartForProductsParams(
                            preparedOrder.cart.products,
                            promoCodes,
                            preparedOrder.cart.useBonuses,
                        )
                        // On success the repriced cart goes through OrderPrepared and a full
                        // reload of options, user and shops. On error, ErrorState wraps this
                        // CartReloadRequired, and Retry reprices again.
                        disposables += getCartForProducts.execute(params)
                            .observeOn(schedulers.main())
                            .subscribeBy(
                                onError = { dispatch(Message.Failure(it, null)) },
                                onSuccess = { result ->
                                    dispatch(
                                        Message.OrderPrepared(preparedOrder.withCart(result), state.readyState)
                                    )
                                    forward(Action.ProcessState)
                                },
                            )
                    }

                    is State.Ready -> {
                        // A Ready state with no selected option does nothing here. In that case
                        // Refresh and ConfirmOrder have no effect.
                        val selectedPaymentOption = state.selectedPaymentOption
                        if (selectedPaymentOption != null) {
                            // Builds the order to create from the chosen recipient and delivery option
                            val newPreparedOrder: PreparedOrder? = run {
                                // With isGuestRecipientSelect set but no fallback user loaded, user is
                                // null and no order is built.
                                val user = when (state.isGuestRecipientSelect) {
                                    // The guest is the fallbackUser from Loaded. The load step
                                    // always passes null for it.
                                    true -> state.guest
                                    // The signed-in user is the recipient when the guest switch is
                                    // off.
                                    false -> state.user
                                }
                                val paymentOption = state.selectedPaymentOption
                                // With no recipient or option no order is built, and the branch
                                // ends without dispatching anything.
                                if (user == null || paymentOption == null) return@run null
                                val preparedOrder = state.preparedOrder
                                // Bonuses are spent only when the cart uses them and the cart's
                                // matching option allows them.
                                var useBonuses = false
                                if (preparedOrder.cart.useBonuses) {
                                    // The cart option is found by the id of the selected option.
                                    val cartPaymentOption = preparedOrder.cart.paymentOptions
                                        .firstOrNull { it.id == paymentOption.id }
                                    if (cartPaymentOption != null) {
                                        // A null isBonusPayable counts as false. For example,
                                        // useBonuses on with a matching option whose flag is null
                                        // gives useBonuses = false.
                                        useBonuses = cartPaymentOption.isBonusPayable == true
                                    }
                                }
                                // The delivery selection picks the kind of order: CashPayment
                                // makes a courier Delivery, CardPayment a pickup-point Delivery,
                                // and OtherPayment a shop pickup.
                                val deliveryState = state.deliveryMethodState
                                when (deliveryState.selection) {
                                    is DeliveryOption.CashPayment, DeliveryOption.CardPayment -> {
                                        // The OtherPayment arm of this inner when ends the build
                                        // with null.
                                        val deliveryMethod = when (deliveryState.selection) {
                                            // A courier order needs an address name. Without one
                                            // no order is built.
                                            DeliveryOption.CashPayment -> DeliveryMethod.Courier(
                                                deliveryState.address?.address?.name ?: return@run null
                                            )

                                            // A pickup-point order needs a selected point id.
                                            // Without one no order is built.
                                            DeliveryOption.CardPayment -> DeliveryMethod.PickupPoint(
                                                deliveryState.pickupPoint?.pickupPoint?.id ?: return@run null
                                            )

                                            is DeliveryOption.OtherPayment -> return@run null
                                        }
                                        // Both delivery variants share the cart, recipient and
                                        // bonus flag, and differ only in deliveryMethod.
                                        PreparedOrder.Delivery(
                                            preparedOrder.cart,
                                            user.toRecipient(),
                                            useBonuses,
                                            deliveryMethod,
                                        )
                                    }

                                    is DeliveryOption.OtherPayment -> {
                                        // A shop pickup needs a selected shop. Without one no
                                        // order is built.
                                        val shopId = deliveryState.shopRef?.shopId ?: return@run null
                                        val cart = state.cart
                                        // The cart maps decide the pickup type. A shop listed in
                                        // both maps counts as PICKUP_NOW, because that check comes
                                        // first.
                                        val deliveryType = when {
                                            cart.pickupNowQuantities.containsKey(shopId) -> CartDeliveryType.PICKUP_NOW
                                            cart.pickupQuantities.containsKey(shopId) -> CartDeliveryType.PICKUP
                                            else -> null
                                        }
                                        // Only pickup-now uses the bootstrap order as a template.
                                        // A PickupRetail copy keeps that order's shop and bonus
                                        // flag and changes only the cart and recipient. A
                                        // PickupNow copy also takes the chosen shop and bonus
                                        // flag. Any other bootstrap kind gets a new PickupNow with
                                        // an empty list.
                                        if (deliveryType == CartDeliveryType.PICKUP_NOW) {
                                            when (val initial = initialPreparedOrder) {
                                                is PreparedOrder.PickupRetail -> initial.copy(
                                                    cart = preparedOrder.cart,
                                                    recipient = user.toRecipient(),
                                                )

                                                is PreparedOrder.PickupNow -> initial.copy(
                                                    cart = preparedOrder.cart,
                                                    recipient = user.toRecipient(),
                                                    shopId = shopId,
                                                    isUseBonuses = useBonuses,
                                                )

                                                else -> PreparedOrder.PickupNow(
                                                    preparedOrder.cart,
                                                    user.toRecipient(),
                                                    shopId,
                                                    useBonuses,
                                                    emptyList(),
                                                )
                                            }
                                        } else {
                                            // A plain Pickup order, also used when the shop is in
                                            // neither pickup map.
                                            PreparedOrder.Pickup(
                                                preparedOrder.cart,
                                                user.toRecipient(),
                                                useBonuses,
                                                shopId,
                                            )
                                        }
                                    }
                                }
                            }
                            // A null order means a required field is missing, so ProcessState
                            // leaves the state unchanged.
                            if (newPreparedOrder != null) {
                                // Subscribing dispatches Loading, so the state becomes Loading
                                // wrapping Ready. An error restores that Ready state inside
                                // ErrorState, so Retry runs ProcessState on it and tries to create
                                // the order again. Success moves to OrderCreated and forwards to
                                // its branch.
                                disposables += createOrderBasedOnUserType
                                    .execute(
                                        CreateOrderBasedOnUserType.Params(
                                            orderUserType,
                                            newPreparedOrder,
                                            selectedPaymentOption.id,
                                        )
                                    )
                                    .observeOn(schedulers.main())
                                    .doOnSubscribe { dispatch(Message.Loading) }
                                    .subscribeBy(
                                        onError = { dispatch(Message.Failure(it, state)) },
                                        onSuccess = { order ->
                                            dispatch(
                                                Message.OrderCreated(state, newPreparedOrder, selectedPaymentOption, order)
                                            )
                                            forward(Action.ProcessState)
                                        },
                                    )
                            }
                        }
                    }

                    is State.OrderCreated -> {
                        // Payment is started only when the order allows PAY and its total is above
                        // zero.
                        val order = state.order
                        // The PAY check reads the order's own action list.
                        val canPay = order.actions.contains(Order.Action.PAY)
                        // For example, a total of 0.0 skips payment and the order is completed at
                        // once.
                        val hasSum = order.total > 0.0
                        // Otherwise Dismiss turns OrderCreated into PaymentSuccess, and the
                        // forward publishes OrderPlaced.
                        if (canPay && hasSum) {
                            val option = state.selectedPaymentOption
                            // The option chosen here is already of the order's payment option type.
                            val orderPaymentOption: PaymentOption = option
                            // The payment target is built from the order id and number together
                            // with the chosen option and the order total.
                            val target = PaymentTargetParcel.Order(OrderId(order.id), order.number)
                                .toPaymentTarget(orderPaymentOption, order.total)
                            // The summary gives the payment screen the order's identity, total,
                            // delivery type, the options it allows, the chosen option and the
                            // target.
                            val orderSummary = OrderSummary(
                                OrderId(order.id),
                                order.number,
                                order.total,
                                order.deliveryType,
                                order.availablePaymentOptions,
                                orderPaymentOption,
                                target,
                            )
                            // The state stays OrderCreated. The payment outcome comes back later
                            // as Intent.PaymentResult.
                            publish(Label.PaymentInfoLoaded(orderSummary))
                        } else {
                            dispatch(Message.Dismiss)
                            // The next pass enters the PaymentSuccess branch.
                            forward(Action.ProcessState)
                        }
                    }

                    is State.PaymentSuccess -> {
                        // The application is told the order is complete before the screen gets the
                        // OrderPlaced label.
                        applicationInfo.onOrderCompleted()
                        // Publishes the created order so the screen can leave with it.
                        publish(Label.OrderPlaced(state.order))
                    }

                    is State.ErrorState, is State.Loading -> Unit
                }
            }
        }

        /**
         * Intents are checked against the current state, and most of them act only when the screen
         * is Ready. Async callbacks started here capture this snapshot.
         */
        override fun executeIntent(intent: Intent) {
            val state = state()
            when (intent) {
                // Retry works only from ErrorState. It puts back the state the failure wrapped and
                // reruns the step that failed.
                Intent.Retry -> if (state is State.ErrorState) {
                    dispatch(Message.StateRestored(state.previousState))
                    // Rerunning ProcessState on the restored state repeats its async step.
                    forward(Action.ProcessState)
                }

                // Both intents just rerun ProcessState. On a Ready screen with a complete
                // selection this creates the order.
                Intent.Refresh, Intent.ConfirmOrder -> forward(Action.ProcessState)

                is Intent.ChangeCart -> if (state is State.Ready) {
                    // The given cart replaces the one in the current order, and the Ready state is
                    // kept so its flags survive the reload.
                    dispatch(
                        Message.StateRestored(
                            State.CartReloadRequired(state.preparedOrder.withCart(intent.cart), state)
                        )
                    )
                    // Starts the reprice of the edited cart.
                    forward(Action.ProcessState)
                }

                is Intent.PromocodeSwitchChecked -> if (state is State.Ready) {
                    // A promotion without a code passes an empty code to the data source.
                    val code = intent.personalPromotion.promotionCode?.code ?: ""
                    // The saved promo code set is changed first, because the CartReloadRequired
                    // branch reads the saved codes when it reprices.
                    if (intent.switchChecked) {
                        cartDataSource.addPromoCode(code)
                    } else {
                        cartDataSource.removePromoCode(code)
                    }
                    // The order is reloaded unchanged. The new price comes from the changed saved
                    // codes.
                    dispatch(Message.StateRestored(State.CartReloadRequired(state.preparedOrder, state)))
                    // Starts the reprice, which then reloads the screen.
                    forward(Action.ProcessState)
                }

                is Intent.ChangePaymentMethod -> dispatch(Message.SelectPaymentOption(intent.paymentMethod))

                is Intent.PaymentResult -> if (state is State.OrderCreated) {
                    // Only an OrderCreated screen accepts a payment result. Every result
                    // dispatches Dismiss and forwards, which leads to PaymentSuccess and the
                    // OrderPlaced label.
                    when (intent.paymentResult) {
                        is PaymentResult.AwaitPayment, is PaymentResult.Cancelled -> {
                            // Dismiss ends OrderCreated as PaymentSuccess: the order exists, so it
                            // is completed rather than ordered again from Ready.
                            dispatch(Message.Dismiss)
                            // The next pass publishes OrderPlaced.
                            forward(Action.ProcessState)
                        }

                        is PaymentResult.Success -> {
                            // A successful payment takes the same path as the other results.
                            dispatch(Message.Dismiss)
                            // The next pass publishes OrderPlaced.
                            forward(Action.ProcessState)
                        }
                    }
                }

                // Unlike CartReloadRequired, this reprices with the promo codes already on the
                // cart, not the saved ones. The screen shows Loading while the request runs.
                Intent.RecalculateCart -> if (state is State.Ready) {
                    // The Ready snapshot is also reused by both callbacks below.
                    val cart = state.cart
                    // Products, codes and bonus flag all come from the current cart.
                    val params = GetCartForProducts.GetCartForProductsParams(
                        cart.products,
                        cart.promoCodes.map { it.code },
                        state.cart.useBonuses,
                    )
                    // Success goes through OrderPrepared with this Ready state, so the full reload
                    // keeps its flags.
                    disposables += getCartForProducts.execute(params)
                        .doOnSubscribe { dispatch(Message.Loading) }
                        .observeOn(schedulers.main())
                        .subscribeBy(
                            // Retry reloads the cart; restoring Ready would create the order when
                            // an option is selected.
                            onError = { dispatch(Message.Failure(it, State.CartReloadRequired(state.preparedOrder, state))) },
                            onSuccess = { newCart ->
                                dispatch(Message.OrderPrepared(state.preparedOrder.withCart(newCart), state))
                                forward(Action.ProcessState)
                            },
                        )
                }

                // Clearing the option means the next ProcessState on Ready creates no order.
                Intent.ResetSelection -> if (state is State.Ready) {
                    // Only the selected option is cleared; the rest of Ready stays as it is.
                    dispatch(Message.StateRestored(state.copy(selectedPaymentOption = null)))
                }

                // Only the promo list's expanded flag flips; its first value comes from the
                // reducer's rule on promotion count.
                Intent.TogglePromotionsCollapsed -> if (state is State.Ready) {
                    dispatch(
                        Message.StateRestored(
                            state.copy(isPromocodeExpanded = !state.isPromocodeExpanded)
                        )
                    )
                }

                is Intent.ToggleRecipient -> if (state is State.Ready) {
                    // Switching recipient also hides the recipient error.
                    dispatch(
                        Message.StateRestored(
                            state.copy(isGuestRecipientSelect = !state.isGuestRecipientSelect, isRecipientErrorVisible = false)
                        )
                    )
                }

                is Intent.UpdateSelectedDeliveryType -> if (state is State.Ready) {
                    // Changing delivery type clears the delivery error. alternativeType follows
                    // the new option only when its class is in the remembered set.
                    val option = intent.deliveryType
                    dispatch(
                        Message.StateRestored(
                            state.copy(
                                deliveryMethodState = state.deliveryMethodState.copy(
                                    selection = option,
                                    errorRes = null,
                                    alternativeType = if (
                                        SelectPaymentMethodViewModelImpl.REMEMBERED_DELIVERY_OPTIONS.contains(option.javaClass)
                                    ) {
                                        // A remembered option becomes the alternative type.
                                        option
                                    } else {
                                        // Otherwise the previous alternative type stays.
                                        state.deliveryMethodState.alternativeType
                                    },
                                )
                            )
                        )
                    )
                }

                is Intent.SelectShop -> if (state is State.Ready) {
                    // The pickup date is looked up in the merged pickup maps of the cart.
                    val cart = state.cart
                    // Both pickup maps are merged, so a shop from either map can supply its date.
                    val shopWithDate = mergePickupDates(cart.pickupQuantities, cart.pickupNowQuantities)
                        .firstOrNull { it.shopId == intent.selectedShop.id }
                    // A shop that is not in the cart gets a null date.
                    val shop = DeliveryState.ShopRef(intent.selectedShop.id, shopWithDate?.shopDeliveryDate)
                    // Choosing a shop clears the delivery error.
                    val newState = state.copy(deliveryMethodState = state.deliveryMethodState.copy(shopRef = shop, errorRes = null))
                    dispatch(Message.StateRestored(newState))
                }

                is Intent.DeliveryAddressSelected -> if (state is State.Ready) {
                    // Address and delivery details are replaced together, and the delivery error
                    // is cleared.
                    val newState = state.copy(
                        deliveryMethodState = state.deliveryMethodState.copy(
                            address = intent.address, deliveryDetails = intent.deliveryDetails, errorRes = null
                        )
                    )
                    // The edited Ready state replaces the current one.
                    dispatch(Message.StateRestored(newState))
                }

                is Intent.SelectPickupPoint -> if (state is State.Ready) {
                    // The chosen pickup point replaces the previous one.
                    val selection = intent.pickupPoint
                    // Choosing a point clears the delivery error.
                    val newState = state.copy(
                        deliveryMethodState = state.deliveryMethodState.copy(
                            pickupPoint = selection, errorRes = null
                        )
                    )
                    // The edited Ready state replaces the current one.
                    dispatch(Message.StateRestored(newState))
                }

                is Intent.Submit -> if (state is State.Ready) {
                    // Submit only shows the payment-selection error. Creating the order happens
                    // through ConfirmOrder or Refresh.
                    dispatch(Message.StateRestored(state.copy(isSelectPaymentErrorVisible = true)))
                }

                is Intent.Dismiss -> if (state is State.Ready) {
                    // This intent only shows the recipient error. It does not end the screen.
                    dispatch(Message.StateRestored(state.copy(isRecipientErrorVisible = true)))
                }

                is Intent.SetComment -> if (state is State.Ready) {
                    // Only the comment changes. The delivery error is left as it is.
                    dispatch(
                        Message.StateRestored(
                            state.copy(deliveryMethodState = state.deliveryMethodState.copy(comment = intent.comment))
                        )
                    )
                }

                // These are answered by the screen component, not by the store.
                is Intent.AppliedPromocode, Intent.Back, Intent.ClearPromocode, Intent.Start -> Unit

                is Intent.ShowDeliveryError -> if (state is State.Ready) {
                    // The error from the intent is shown through its resource id.
                    dispatch(
                        Message.StateRestored(
                            state.copy(deliveryMethodState = state.deliveryMethodState.copy(errorRes = intent.error.resId))
                        )
                    )
                }

                is Intent.ShortEmployeeScanned -> if (state is State.Ready) {
                    // The employee id is saved as the assistant code. When the save completes, the
                    // snapshot taken at intent time gains the employee, so edits made meanwhile
                    // are replaced. A failure shows ErrorState over that snapshot, and the empty
                    // onError keeps the error from going unhandled.
                    disposables += setAssistantCode.execute(SetAssistantCode.Params(intent.shortEmployee.id))
                        .observeOn(schedulers.main())
                        .doOnComplete { dispatch(Message.StateRestored(state.copy(shortEmployee = intent.shortEmployee))) }
                        .doOnError { dispatch(Message.Failure(it, state)) }
                        .subscribeBy(onError = { })
                }

                // Flipping bonuses changes the price, so it goes through the full reprice and
                // reload.
                Intent.ToggleBonuses -> if (state is State.Ready) {
                    // The flag is flipped on a copy of the current cart.
                    val cart = state.cart
                    dispatch(
                        Message.StateRestored(
                            State.CartReloadRequired(
                                state.preparedOrder.withCart(cart.copy(useBonuses = !cart.useBonuses)),
                                state,
                            )
                        )
                    )
                    // Starts the reprice of the cart with the flipped flag.
                    forward(Action.ProcessState)
                }
            }
        }
    }

    /**
     * Pure mapping from message to state. Message.StateRestored lets the executor set any state it
     * builds itself.
     */
    object ReducerImpl : Reducer<State, Message> {
        /**
         * Each message maps to exactly one state, and no branch has side effects.
         */
        override fun State.reduce(msg: Message): State {
            return when (msg) {
                // Loading keeps the state it covers.
                Message.Loading -> State.Loading(this)

                is Message.Dismiss -> mapState(orderCreated = { State.PaymentSuccess(preparedOrder, order) })

                is Message.OrderPrepared -> State.PreparedOrderHasToBeChanged(msg.newOrder, msg.previousState)

                is Message.Loaded -> {
                    // Only pickup orders carry a shop. A Delivery order has none, so no merged
                    // pickup entry is matched for it.
                    val shopId = when (val preparedOrder = msg.preparedOrder) {
                        is PreparedOrder.Delivery -> null
                        is PreparedOrder.Pickup -> preparedOrder.shopId
                        is PreparedOrder.PickupNow -> preparedOrder.shopId
                        is PreparedOrder.PickupRetail -> preparedOrder.shopId
                    }
                    // The shop's date comes from the same cart that was just loaded.
                    val cart = msg.preparedOrder.cart
                    // Both pickup maps are merged before looking for the order's shop.
                    val shopWithDate = mergePickupDates(cart.pickupQuantities, cart.pickupNowQuantities)
                        .firstOrNull { it.shopId == shopId }
                    // A non-null previousState means this load is a reload of a Ready screen.
                    val previousState = msg.previousState
                    // The selection is kept only if an option with the same id is still supported.
                    // For example, a previously chosen id missing from the new list gives no
                    // selection.
                    val selectedOptionId = previousState?.selectedPaymentOption?.id
                    // The new option list always replaces the old one.
                    val supportedPaymentOptions = msg.supportedPaymentOptions
                    // The previous option is matched by id in the new list, so the kept selection
                    // is the fresh copy with new totals.
                    val selectedPaymentOption = supportedPaymentOptions.firstOrNull { it.id == selectedOptionId }
                    // Only promotions with a usable promo code are shown
                    val promotions = msg.promotions.filter {
                        // The promotion code decides whether a promotion can be shown.
                        val promotionCode = it.promotionCode
                        // A promotion is dropped when it has no code, its code lists no products,
                        // or the code text is empty.
                        promotionCode != null && promotionCode.products.isNotEmpty() && promotionCode.code.isNotEmpty()
                    }
                    // On a reload, isRetail and deliveryMethodState also come from the previous
                    // state, so pickupOnly from the message is ignored here.
                    if (previousState != null) {
                        // A reload keeps the screen flags of the previous ready state
                        return State.Ready(
                            msg.preparedOrder,
                            selectedPaymentOption,
                            supportedPaymentOptions,
                            msg.user,
                            msg.fallbackUser,
                            msg.pickupShops,
                            promotions,
                            previousState.isPromocodeExpanded,
                            previousState.isSelectPaymentErrorVisible,
                            previousState.isGuestRecipientSelect,
                            previousState.isRecipientErrorVisible,
                            previousState.isRetail,
                            previousState.deliveryMethodState,
                            msg.assistant,
                            msg.distance,
                        )
                    }
                    // Without a matching pickup entry the first Ready state has no preselected
                    // shop.
                    var shop: DeliveryState.ShopRef? = null
                    // A matching entry supplies the shop and its date.
                    if (shopWithDate != null) {
                        // The shop id and date come from the merged cart entry.
                        shop = DeliveryState.ShopRef(shopWithDate.shopId, shopWithDate.shopDeliveryDate)
                    }
                    // A cart with pickup deliveries starts on OtherPayment, the shop pickup; any
                    // other cart starts on CardPayment.
                    val selectedDeliveryOption =
                        if (msg.preparedOrder.cart.hasPickupDeliveries()) DeliveryOption.OtherPayment else DeliveryOption.CardPayment
                    // The promo list starts expanded with up to three promotions. For example,
                    // four promotions start collapsed.
                    val isPromocodeExpanded = !(promotions.size > 3)
                    // The first selection is also the alternative type. The remaining fields start
                    // empty except the shop.
                    val deliveryState = DeliveryState(selectedDeliveryOption, selectedDeliveryOption, null, null, null, shop)
                    // A first load starts with every screen flag off, and isRetail comes from
                    // pickupOnly.
                    return State.Ready(
                        msg.preparedOrder,
                        selectedPaymentOption,
                        supportedPaymentOptions,
                        msg.user,
                        msg.fallbackUser,
                        msg.pickupShops,
                        promotions,
                        isPromocodeExpanded,
                        false,
                        false,
                        false,
                        msg.pickupOnly,
                        deliveryState,
                        msg.assistant,
                        msg.distance,
                    )
                }

                is Message.SelectPaymentOption ->
                    mapState(ready = { copy(selectedPaymentOption = msg.selectedPaymentOption) })

                is Message.OrderCreated ->
                    State.OrderCreated(msg.previousState, msg.preparedOrder, msg.selectedPaymentOption, msg.order)

                is Message.Failure -> State.ErrorState(msg.previousState ?: this, msg.err)

                is Message.StateRestored -> msg.previousState
            }
        }
    }
}

/**
 * The cart's payment option as the order's payment option, from the fields both have.
 */
private fun PaymentOption2.toOrderPaymentOption(): PaymentOption = PaymentOption(
    id = id,
    available = paymentType,
    name = name,
    description = description,
    errorText = errorText,
    iconUrl = iconUrl,
    paymentType = paymentAction,
    discountPercent = discountPercent,
    total = totalToPay,
    totalBeforeDiscount = beforeDiscountTotal,
    optionDiscountAmount = optionDiscountAmountTotal,
    payNow = priceToPayNow,
    deliveryType = deliveryType,
    bonusDiscount = bonusDiscountAmount,
    bonusesAllowed = isBonusPayable,
)
