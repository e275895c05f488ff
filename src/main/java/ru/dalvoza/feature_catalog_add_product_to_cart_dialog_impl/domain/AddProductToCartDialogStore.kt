/*
 * Drives the add-to-cart dialog for one product as an MVIKotlin store: intents and actions go to
 * ExecutorImpl, which dispatches Msg values that Reducer turns into the next AddToCartState. Each
 * accepted intent first dispatches an intermediate state (ShouldReloadPrices, ShouldAddToCart or a
 * restored earlier state) and then forwards Action.Init, so executeAction reads that new state and
 * launches the matching suspend step. The steps await Rx sources, turn exceptions into
 * Msg.Failure, which Reducer wraps into an Error that keeps the prior state, and end by
 * dispatching the next state.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import events.AddToCartEvent
import events.CartItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import ru.dalvoza.analytics.constants.AnalyticsView
import ru.dalvoza.analytics.constants.Currency
import ru.dalvoza.domain.cart.AddProductResult
import ru.dalvoza.domain.cart.AddProductToCartApplicationAware
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.cart.PersonalPromoCodeFinder
import ru.dalvoza.domain.cart.ProductSizeSelector
import ru.dalvoza.domain.catalog.CatalogDataSource
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.domain.product.GetProductPrices

/**
 * Holds the sources and helpers used by every feature it creates; ExecutorImpl is an inner class,
 * so its steps call these fields directly.
 */
class AddProductToCartDialogStore(
    internal val storeFactory: com.arkivanov.mvikotlin.core.store.StoreFactory,
    private val cartDataSource: CartDataSource,
    private val catalogDataSource: CatalogDataSource,
    private val productSizeSelector: ProductSizeSelector,
    private val getProductPrices: GetProductPrices,
    private val chooseLastSavedPromocode: PersonalPromoCodeFinder,
    private val addProductToCartApplicationAware: AddProductToCartApplicationAware,
    private val analytics: AddProductToCartAnalytics,
) {

    fun interface StoreHolder {
        fun create(): AddProductToCartDialogStore
    }

    /**
     * Each call wraps this store together with one product, so a single store instance can serve
     * many dialogs.
     */
    fun create(product: Product): AddToCartFeature = AddToCartFeatureImpl(this, product)

    internal sealed interface Msg {
        // Takes an Exception but exposes it as a Throwable, which is the type Error stores.
        class Failure(err: Exception) : Msg {
            val error: Throwable = err
        }
        class Updated(val newState: AddToCartFeature.AddToCartState) : Msg
    }


    internal object Reducer : com.arkivanov.mvikotlin.core.store.Reducer<AddToCartFeature.AddToCartState, Msg> {
        /**
         * On failure the current state becomes the previous state inside Error, so a later Retry
         * can return to it. The stack trace is printed as a side effect of reducing.
         */
        override fun AddToCartFeature.AddToCartState.reduce(msg: Msg): AddToCartFeature.AddToCartState {
            return when (msg) {
                is Msg.Failure -> AddToCartFeature.AddToCartState.Error(this, msg.error).also { msg.error.printStackTrace() }
                is Msg.Updated -> msg.newState
            }
        }

    }

    internal sealed interface Action {
        object Init : Action
    }


    /**
     * The state machine: intents only switch state and forward Action.Init, and executeAction
     * decides from the resulting state which coroutine to launch.
     */
    internal inner class ExecutorImpl : CoroutineExecutor<AddToCartFeature.AddToCartIntent, Action, AddToCartFeature.AddToCartState, Msg, Nothing>() {
        /**
         * Holds the most recent price reload. It starts as a bare Job, so the first cancel has no
         * effect on any running work.
         */
        private var job: Job = Job()
        override fun executeIntent(intent: AddToCartFeature.AddToCartIntent) {
            super.executeIntent(intent)
            val state = state()
            // AddToCart is accepted only from Available; in any other state, such as while prices
            // reload, the intent is dropped.
            if (intent == AddToCartFeature.AddToCartIntent.AddToCart) {
                if (state is AddToCartFeature.AddToCartState.Available) {
                    dispatch(Msg.Updated(AddToCartFeature.AddToCartState.ShouldAddToCart(state)))
                    forward(Action.Init)
                }
            } else if (intent is AddToCartFeature.AddToCartIntent.ChangeSize) {
                // Finds the Available state to reload from. Example: Available with size M plus
                // ChangeSize(L) gives ShouldReloadPrices(Available, L); a second ChangeSize(XL)
                // before that finishes reuses the same Available instead of nesting reload states.
                val previousStateForReload = if (state is AddToCartFeature.AddToCartState.Available) {
                    if (state.selectedSize == intent.newSize) {
                        return
                    } else {
                        state
                    }
                } else if (state is AddToCartFeature.AddToCartState.ShouldReloadPrices) {
                    if (state.newSize == intent.newSize) {
                        return
                    } else {
                        state.previousState
                    }
                } else {
                    // Size changes in Initial, Unavailable, ShouldAddToCart, Success or Error
                    // states are ignored.
                    return
                }
                dispatch(
                    Msg.Updated(
                        AddToCartFeature.AddToCartState.ShouldReloadPrices(
                            previousStateForReload,
                            intent.newSize
                        )
                    )
                )
                forward(Action.Init)
            } else if (intent == AddToCartFeature.AddToCartIntent.Retry) {
                // Restoring previousState makes executeAction rerun that state's step, for example
                // the initial load or the price reload that failed.
                if (state is AddToCartFeature.AddToCartState.Error) {
                    dispatch(Msg.Updated(state.previousState))
                    forward(Action.Init)
                }
            }
        }

        override fun executeAction(action: Action) {
            super.executeAction(action)
            val state = state()
            val scope = this.scope
            // Every state is handled, so the when stays exhaustive over the sealed state type.
            when (state) {
                is AddToCartFeature.AddToCartState.Initial -> {
                    scope.launch {
                        executeInitialStateStep(state)
                    }
                }

                is AddToCartFeature.AddToCartState.Available, is AddToCartFeature.AddToCartState.Unavailable -> {
                    // do nothing
                }

                is AddToCartFeature.AddToCartState.ShouldReloadPrices -> {
                    // Only one reload runs at a time: the earlier reload is cancelled before the
                    // new one starts, so a stale price for an old size is not dispatched after a
                    // newer one.
                    job.cancel()
                    job = scope.launch {
                        executeReloadPrices(state)
                    }
                }

                is AddToCartFeature.AddToCartState.ShouldAddToCart -> {
                    scope.launch {
                        executeAddToCart(state)
                    }
                }

                is AddToCartFeature.AddToCartState.Success,
                is AddToCartFeature.AddToCartState.Error -> {
                    // do nothing
                }
            }
        }

        /**
         * Loads the product, then the cart data for its id, then prices; it stops at the first
         * failure and dispatches Failure, so later calls are skipped.
         */
        internal suspend fun executeInitialStateStep(state: AddToCartFeature.AddToCartState.Initial) {
            val product = try {
                catalogDataSource.getProductsByCategory(state.product.productId).await()
            } catch (e: Exception) {
                dispatch(Msg.Failure(e))
                return
            }
            val map = try {
                cartDataSource.getCart(product.productId).await()
            } catch (e: Exception) {
                dispatch(Msg.Failure(e))
                return
            }
            // Empty cart data ends the load in Unavailable with empty lists, and no size or price
            // is computed.
            if (map.isEmpty()) {
                dispatch(Msg.Updated(AddToCartFeature.AddToCartState.Unavailable(product, emptyList(), emptyList())))
                return
            }
            val selectedSize = productSizeSelector.selectSize(null, map, product.sizeProperties)
            val promocode = chooseLastSavedPromocode.findApplicablePromoCode(product.promotions)
            // Items whose size is null share the same key as items with an empty size.
            val sizeToAvailabilities = map.groupBy { it.size.orEmpty() }
            // listOfNotNull passes an empty list when no promo code applies.
            val prices = try {
                getProductPrices(product, selectedSize, listOfNotNull(promocode)).await()
            } catch (e: Exception) {
                dispatch(Msg.Failure(e))
                return
            }
            dispatch(Msg.Updated(AddToCartFeature.AddToCartState.Available(sizeToAvailabilities, product, prices, selectedSize)))
        }

        internal suspend fun executeReloadPrices(state: AddToCartFeature.AddToCartState.ShouldReloadPrices) {
            val product = state.previousState.product
            val promocode = chooseLastSavedPromocode.findApplicablePromoCode(product.promotions)
            val sizeToAvailabilities = state.previousState.sizesToAvailabilities

            // CancellationException is rethrown before the general catch, so a reload cancelled by
            // a newer size change ends silently instead of producing Error.
            val prices = try {
                getProductPrices(product, state.newSize, listOfNotNull(promocode)).await()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                dispatch(Msg.Failure(e))
                return
            }
            dispatch(Msg.Updated(AddToCartFeature.AddToCartState.Available(sizeToAvailabilities, product, prices, state.newSize)))
        }

        internal suspend fun executeAddToCart(state: AddToCartFeature.AddToCartState.ShouldAddToCart) {
            val product = state.availableState.product
            val sizesToAvailabilities = state.availableState.sizesToAvailabilities
            val selectedSize = state.availableState.selectedSize
            // Null when the selected size has no entry, in which case priceType is passed as null.
            val availability = sizesToAvailabilities[selectedSize]
            val result: AddProductResult
            try {
                // The let maps any completed call to Added, so the analytics branch runs whenever
                // the call returns without throwing.
                result = addProductToCartApplicationAware.invoke(
                    productId = product.productId,
                    count = selectedSize,
                    priceType = availability?.firstOrNull(),
                    cartItems = sizesToAvailabilities.values.flatten(),
                ).await().let { AddProductResult.Added }
            } catch (e: Exception) {
                dispatch(Msg.Failure(e))
                return
            }
            when (result) {
                AddProductResult.Added -> {
                    val price = product.getPriceForSize(selectedSize).price
                    // The discount is sent only when the difference is above zero, otherwise null;
                    // quantity is always 1.
                    val productItem = CartItem(
                        id = product.productId,
                        name = product.name,
                        variant = selectedSize,
                        price = price,
                        quantity = 1,
                        discount = product.getDiscountDifference().takeIf { it > 0.0 },
                        section = null,
                    )
                    val event = AddToCartEvent(
                        view = AnalyticsView.CATALOG,
                        currency = Currency.RUB,
                        value = price,
                        item = productItem,
                    )
                    analytics.tracker.track(event)
                }

                AddProductResult.Rejected -> {
                    // do nothing
                }

                AddProductResult.Failed -> {
                    // do nothing
                }
            }
            // Success is built after the result check for every outcome, reusing prices from the
            // Available state and leaving the similar and top product lists empty.
            val newState = AddToCartFeature.AddToCartState.Success(
                product = product,
                prices = state.availableState.prices,
                similarProducts = emptyList(),
                topProducts = emptyList(),
            )
            dispatch(Msg.Updated(newState))
        }
    }


}
