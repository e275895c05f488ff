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
import ru.dalvoza.presentation.product.quickpurchase.domain.QuickPurchaseStore.Label
import ru.dalvoza.presentation.product.quickpurchase.domain.QuickPurchaseStore.State
import ru.dalvoza.presentation.referral.ReferralLinkFactory
import ru.dalvoza.utils.mvikotlin.rxjava.RxjavaExecutor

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

    internal sealed interface Message {
        data class OnState(val state: State.Ready) : Message
        data class OnProduct(val checkProduct: CartItem) : Message

        data class Failed(val err: Throwable) : Message

        data object Dismiss : Message

        data object Reset : Message
    }

    internal inner class ExecutorImpl :
        RxjavaExecutor<Intent, Action, State, Message, Label>() {

        override fun executeIntent(intent: Intent) {
            super.executeIntent(intent)

            val state = state()

            when (intent) {
                is Intent.AddToCart -> {
                    // State goes to Idle when subscribed; on success it stays Idle and only the
                    // AddedToCart label reports completion.
                    disposables += addPickupNowProductToCheck(intent.checkProduct)
                        .subscribeOn(schedulers.ioScheduler())
                        .observeOn(schedulers.mainThreadScheduler())
                        .doOnSubscribe { dispatch(Message.Reset) }
                        .doOnComplete { publish(Label.AddedToCart) }
                        .doOnError { dispatch(Message.Failed(it)) }
                        .subscribe()
                }

                is Intent.Share -> {
                    val checkProduct = intent.checkProduct
                    // The shop is fetched first because the referral link is built from the shop
                    // and the product.
                    disposables += getCurrentEmployeeShop(Empty)
                        .flatMap { shop -> referralLinkFactory.generateReferralLink(shop, checkProduct.product) }
                        .subscribeOn(schedulers.ioScheduler())
                        .observeOn(schedulers.mainThreadScheduler())
                        .doOnSubscribe { dispatch(Message.Reset) }
                        .doOnSuccess { publish(Label.DoShare(it)) }
                        .doOnError { dispatch(Message.Failed(it)) }
                        .doFinally { dispatch(Message.OnProduct(checkProduct)) }
                        .subscribe()
                }

                is Intent.PickUp -> {
                    val checkProduct = intent.checkProduct
                    // loadCart only runs once the availability fetch succeeds; its result is
                    // ignored and success only moves state to Ready.
                    disposables += getProductAvailabilities
                        .fetchAvailability(ProductAvailabilityParams(checkProduct.product.id))
                        .flatMap { cartCreator.loadCart(source, listOf(checkProduct)) }
                        .subscribeOn(schedulers.ioScheduler())
                        .observeOn(schedulers.mainThreadScheduler())
                        .doOnSubscribe { dispatch(Message.Reset) }
                        .doOnSuccess { dispatch(Message.OnProduct(checkProduct)) }
                        .doOnError { dispatch(Message.Failed(it)) }
                        .subscribe()
                }
            }
        }


        override fun executeAction(action: Action) {
            super.executeAction(action)
            val state = state()
            when (action) {
                Action.Init -> {
                    // Init only acts in Initial; other states already hold a result or a request
                    // in progress.
                    when (state) {
                        is State.Initial -> {
                            // A QR-code source dispatches nothing here, so state stays Initial.
                            when (source) {
                                is CheckProductSource.FromCheckProduct -> {
                                    dispatch(Message.OnProduct(source.checkProduct))
                                }
                                is CheckProductSource.FromQrCode -> {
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

    internal object Reducer : com.arkivanov.mvikotlin.core.store.Reducer<State, Message> {
        override fun State.reduce(msg: Message): State =
            when (msg) {
                is Message.OnProduct -> State.Ready(msg.checkProduct)
                is Message.OnState -> msg.state
                is Message.Failed -> State.Error(this, msg.err)
                // Dismiss returns to Initial, the same state the store starts from before a
                // product is known.
                Message.Dismiss -> State.Initial
                // Reset marks a request in progress and drops any previous product or error.
                Message.Reset -> State.Idle
            }
    }

    interface Factory {
        /**
         * Each source gets its own factory, since Init reads the product from it.
         */
        fun create(source: CheckProductSource): QuickPurchaseProductStoreFactory
    }
}
