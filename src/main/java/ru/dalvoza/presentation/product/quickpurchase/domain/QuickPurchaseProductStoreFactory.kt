/*
 * Builds the logic of an MVIKotlin store for a quick-purchase screen about one cart item.
 * ExecutorImpl turns each user intent into an Rx chain and the startup action into a message, and
 * Reducer maps every message to the next State. The executor never changes state itself; it only
 * dispatches messages, so Reducer is the single place state changes. Each intent chain does its
 * work on the io scheduler, delivers results on the main thread and is added to the executor's
 * disposables.
 */
package ru.dalvoza.presentation.product.quickpurchase.domain

import app.checkout.CartItem
import io.reactivex.rxkotlin.plusAssign
import ru.dalvoza.CheckProductSource
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployeeShop
import ru.dalvoza.domain.cart.AddPickupNowProduct
import ru.dalvoza.domain.cart.GetProductAvailabilityUseCase
import ru.dalvoza.domain.cart.GetProductAvailabilityUseCase.ProductAvailabilityParams
import ru.dalvoza.presentation.cart.CartProductsLoader
import ru.dalvoza.presentation.product.quickpurchase.domain.QuickPurchaseStore.Intent
import ru.dalvoza.presentation.product.quickpurchase.domain.QuickPurchaseStore.Action as Label
import ru.dalvoza.presentation.product.quickpurchase.domain.QuickPurchaseStore.State
import ru.dalvoza.presentation.referral.ReferralLinkFactory
import ru.dalvoza.utils.mvikotlin.rxjava.RxjavaExecutor

/**
 * Factory.create takes only source, and Init reads source to decide which product, if any, the
 * store opens with.
 */
internal class QuickPurchaseProductStoreFactory(
    internal val storeFactory: com.arkivanov.mvikotlin.core.store.StoreFactory,
    private val schedulers: RxSchedulers,
    private val getProductAvailabilities: GetProductAvailabilityUseCase,
    internal val referralLinkFactory: ReferralLinkFactory,
    internal val getCurrentEmployeeShop: GetCurrentEmployeeShop,
    private val addPickupNowProductToCheck: AddPickupNowProduct,
    internal val cartCreator: CartProductsLoader,
    private val source: CheckProductSource
) {
    internal sealed interface Action {
        data object Init : Action
    }

    /**
     * Each message maps to exactly one State in Reducer, so adding a message means adding a branch
     * there.
     */
    internal sealed interface Message {
        data class OnState(val state: State.Ready) : Message
        data class OnProduct(val checkProduct: CartItem) : Message

        /**
         * Failed keeps the state it failed from inside Error. For example, Ready(item) followed by
         * Failed(err) becomes Error(Ready(item), err).
         */
        data class Failed(val err: Throwable) : Message

        data object Dismiss : Message

        data object Reset : Message
    }

    /**
     * This is an inner class so its handlers can read the factory's dependencies and source
     * directly.
     */
    internal inner class ExecutorImpl :
        RxjavaExecutor<Intent, Action, State, Message, Label>() {

        override fun executeIntent(intent: Intent) {
            super.executeIntent(intent)

            val state = state()

            // The when is exhaustive over Intent. Each branch adds its subscription to disposables
            // through rxkotlin's plusAssign, so it can be disposed together with the executor.
            when (intent) {
                is Intent.AddToCart -> {
                    // State goes to Initial (loading) when subscribed; on success it goes to Idle,
                    // which the screen shows as the added-to-cart notice.
                    disposables += addPickupNowProductToCheck(intent.checkProduct)
                        .subscribeOn(schedulers.ioScheduler())
                        .observeOn(schedulers.mainThreadScheduler())
                        .doOnSubscribe(ExecuteIntentOnConfirm(this))
                        .subscribe({ dispatch(Message.Reset) }, ExecuteIntentOnFailed(this))
                }

                is Intent.Share -> {
                    val checkProduct = intent.checkProduct
                    // The shop lookup and the flatMap into link generation both run on io. The
                    // flatMap helper gets the factory instance, while the lifecycle callbacks get
                    // the executor. Because doOnSuccess and subscribe come after observeOn, they
                    // run on the main thread. doOnSubscribe runs on the thread that calls
                    // subscribe, before any io work starts.
                    disposables += getCurrentEmployeeShop.execute(Empty)
                        .flatMap(GenerateReferralLinkOnShop(checkProduct, this@QuickPurchaseProductStoreFactory))
                        .subscribeOn(schedulers.ioScheduler())
                        .observeOn(schedulers.mainThreadScheduler())
                        .doOnSubscribe(GenerateReferralLinkOnConfirm(this))
                        .doOnSuccess(GenerateReferralLinkOnReady(checkProduct, this))
                        .subscribe(GenerateReferralLinkOnDescription(this), GenerateReferralLinkOnFailed(this))
                }

                is Intent.PickUp -> {
                    // Only the product id goes into the availability query. The full checkProduct
                    // is passed to the flatMap and destination handlers.
                    val checkProduct = intent.checkProduct
                    // The availability of the product feeds the one-product cart; the cart and the
                    // employee's shop then make the pickup destination.
                    disposables += getProductAvailabilities
                        .execute(ProductAvailabilityParams(checkProduct.product.id))
                        .flatMap(PickUpOnAvailability(checkProduct, this@QuickPurchaseProductStoreFactory))
                        .subscribeOn(schedulers.ioScheduler())
                        .observeOn(schedulers.mainThreadScheduler())
                        .doOnSubscribe(PickUpOnConfirm(this))
                        .subscribe(PickUpOnDestination(checkProduct, this), PickUpOnFailed(this))
                }
            }
        }


        override fun executeAction(action: Action) {
            super.executeAction(action)
            val state = state()
            when (action) {
                Action.Init -> {
                    // Only the Initial state reacts to Init, so an Init that arrives after the
                    // state has left Initial changes nothing.
                    when (state) {
                        is State.Initial -> {
                            // Any other source dispatches nothing here, so state stays Initial.
                            when (source) {
                                is CheckProductSource.FromCheckProduct -> {
                                    // Reducer turns this message into
                                    // State.Ready(source.checkProduct).
                                    dispatch(Message.OnProduct(source.checkProduct))
                                }
                                else -> {
                                }
                            }
                        }

                        is State.Idle -> {
                            //no op
                        }

                        is State.Ready -> {
                            //no op
                        }

                        is State.Error -> {
                            //no op
                        }
                    }
                }
            }
        }
    }

    /**
     * The reducer is a stateless object, and each branch builds its result from the message and,
     * for Failed, the current state.
     */
    internal object Reducer : com.arkivanov.mvikotlin.core.store.Reducer<State, Message> {
        override fun State.reduce(msg: Message): State =
            when (msg) {
                is Message.OnProduct -> State.Ready(msg.checkProduct)
                is Message.OnState -> msg.state
                is Message.Failed -> State.Error(this, msg.err)
                // Dismiss returns the store to Initial, and Reset moves it to Idle. Neither
                // message carries data.
                Message.Dismiss -> State.Initial
                Message.Reset -> State.Idle
            }
    }

    /**
     * The Factory interface lets callers build one store factory per CheckProductSource.
     */
    interface Factory {
        fun create(source: CheckProductSource): QuickPurchaseProductStoreFactory
    }
}
