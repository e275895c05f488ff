/*
 * Builds the MVIKotlin store for the direction-link flow and holds its reducer, messages, internal
 * action and executor. A PickUpCartAction handled in EmptyState reads the product id from the
 * injected source and fetches the article and its availabilities together. It turns the pair into
 * a ProductsCart and passes the result, or any error, to the functions wrapped in FunctionConsumer
 * on the main thread. A DefaultIntent instead publishes ErrorAction after a short delay. The
 * executor is an inner class, so it reads the factory's use cases and source directly.
 */
package ru.dalvoza.customer.presentation.cart.order.directionlink.domain

import app.checkout.BarcodeCheckUseCase
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.StoreFactory
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.customer.presentation.cart.order.directionlink.presentation.DirectionLinkSource
import ru.dalvoza.domain.cart.GetProductAvailabilityUseCase
import ru.dalvoza.domain.catalog.GetArticle
import ru.dalvoza.presentation.cart.CartProductsLoader
import ru.dalvoza.domain.cart.ProductsCart
import ru.dalvoza.utils.mvikotlin.rxjava.RxjavaExecutor
import java.util.concurrent.TimeUnit

class DirectionLinkStoreFactory(
    val storeFactory: StoreFactory,
    private val schedulers: RxSchedulers,
    private val getProductAvailabilities: GetProductAvailabilityUseCase,
    private val getProduct: GetArticle,
    addBarcode: BarcodeCheckUseCase,
    val cartCreator: CartProductsLoader,
    private val source: DirectionLinkSource
) {

    internal fun create(): DirectionLinkStore = DirectionLinkStoreImpl(this)

    sealed interface Message {
        object LoadMessage : Message
    }

    object ReducerImpl : Reducer<DirectionLinkStore.StoreState, Message> {

        /**
         * Every LoadMessage sets the state to EmptyState, whatever the state was before. Message
         * has no other case, so the when needs no else branch.
         */
        override fun DirectionLinkStore.StoreState.reduce(msg: Message): DirectionLinkStore.StoreState =
            when (msg) {
                is Message.LoadMessage -> DirectionLinkStore.StoreState.EmptyState
            }
    }

    sealed interface Action {
        object PickUpCartAction : Action
    }

    inner class ExecutorImpl :
        RxjavaExecutor<DirectionLinkStore.StoreIntent, Action, DirectionLinkStore.StoreState, Message, DirectionLinkStore.StoreAction>() {

        override fun handleAction(action: Action, getState: () -> DirectionLinkStore.StoreState) {
            super.handleAction(action, getState)

            // The state is read once, before any request starts, so a LoadMessage dispatched later
            // does not change this local value.
            val state = getState()

            when {
                // Only PickUpCartAction in EmptyState gets through. Any other action, or any other
                // state, falls through the when and does nothing.
                action is Action.PickUpCartAction && state is DirectionLinkStore.StoreState.EmptyState -> {

                    // A source that isn't DirectionLinkSource.Source ends the handling here. No
                    // request starts and nothing is dispatched or published.
                    val currentSource: DirectionLinkSource.Source = (source as? DirectionLinkSource.Source)?: return

                    val currentProduct = getProduct.getArticle(
                        GetArticle.ArticleParams(currentSource.productId)
                    )

                    // Both requests use the same productId. If either one fails, zip skips the
                    // cart step and the error goes straight to the error consumer.
                    val currentRecommendations = getProductAvailabilities.execute(
                        GetProductAvailabilityUseCase.ProductAvailabilityParams(currentSource.productId)
                    )

                    // Both requests must succeed. The product and its availabilities go on as a
                    // pair; LoadMessage is dispatched as soon as the chain is subscribed.
                    disposables += Single.zip(
                        currentProduct, currentRecommendations, { product, availabilities -> Pair(product, availabilities) }
                    )
                        .flatMap {
                            // The pair goes to LoadCartForProductPair, built with this factory and
                            // the current source, and its result continues the chain as a Single
                            // of ProductsCart.
                            @Suppress("UNCHECKED_CAST")
                            LoadCartForProductPair(this@DirectionLinkStoreFactory, currentSource).invoke(it) as Single<ProductsCart>
                        }
                        .subscribeOn(schedulers.ioScheduler())
                        .observeOn(schedulers.mainThreadScheduler())
                        .doOnSubscribe(FunctionConsumer(0, DispatchLoadMessage(this)))
                        .subscribe(
                            FunctionConsumer(1, PublishSelectDelivery(this, currentSource)),
                            FunctionConsumer(2, PublishErrorAction(this))
                        )
                }
            }
        }

        override fun handleIntent(
            intent: DirectionLinkStore.StoreIntent,
            getState: () -> DirectionLinkStore.StoreState
        ) {
            super.handleIntent(intent, getState)

            val state = getState()

            when (intent) {
                // Each DefaultIntent starts its own timer. Two intents 50 ms apart publish
                // ErrorAction twice, at about 100 ms and 150 ms. SwitchRunnable case 0 needs this
                // executor as its target.
                DirectionLinkStore.StoreIntent.DefaultIntent -> {
                    // ErrorAction (leave the screen) is published 100 ms after DefaultIntent, on the main thread. Adding
                    // to disposables ties the timer to the executor's lifetime. Other intents do
                    // nothing.
                    disposables += Completable.timer(100L, TimeUnit.MILLISECONDS, Schedulers.computation())
                        .observeOn(schedulers.mainThreadScheduler())
                        .subscribe(SwitchRunnable(this, 0))

                }
                else -> {

                }
            }
        }
    }

    /**
     * Binds a factory to one DirectionLinkSource. Because create() passes the whole factory, every
     * store built from it shares that source.
     */
    interface Factory {
        fun create(source: DirectionLinkSource): DirectionLinkStoreFactory
    }
}
