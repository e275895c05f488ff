/*
 * Builds the MVI store behind a paginated product list that also tracks which products are
 * favorites and which are in the cart. The bootstrapper starts two long-running collectors for
 * cart and favorite changes, then sends NextStep. The executor reacts to NextStep by loading the
 * first page whenever the state is ShouldLoad. Intents for new segments, a new sort or a retry
 * move the store back to ShouldLoad and forward NextStep, so every reload goes through
 * handleShouldLoad. The executor's message type is the State itself, so each dispatch hands a
 * complete state to the reducer.
 */
package ru.dalvoza.feature.catalog.product.list.domain

import app.functional.Either
import arrow.core.raise.either
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineBootstrapper
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.collections.immutable.minus
import kotlinx.collections.immutable.plus
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.await
import mvi.ReplaceStateReducer
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.Result2
import ru.dalvoza.domain.auth.AuthorizeCustomerUseCase
import ru.dalvoza.domain.auth.GetCompanyUseCase
import ru.dalvoza.domain.cart.AddProductToCartApplicationAware
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.cart.GetCartProductsApplicationAware
import ru.dalvoza.domain.cart.ShortCartProduct
import ru.dalvoza.domain.catalog.AddFavoriteProduct
import ru.dalvoza.domain.catalog.AddFavoriteProduct.AddFavoriteProductParams
import ru.dalvoza.domain.catalog.CatalogTarget
import ru.dalvoza.domain.catalog.CheckIfProductsFavorites
import ru.dalvoza.domain.catalog.CheckIfProductsFavorites.CheckFavoritesParams
import ru.dalvoza.domain.catalog.FavoriteChange
import ru.dalvoza.domain.catalog.GetProducts
import ru.dalvoza.domain.catalog.GetProducts.GetProductsParams
import ru.dalvoza.domain.catalog.RemoveFavoriteProduct
import ru.dalvoza.domain.catalog.RemoveFavoriteProduct.RemoveFavoriteProductParams
import ru.dalvoza.domain.catalog.SubscribeToFavoriteChangesUseCase
import ru.dalvoza.domain.catalog.sort.ProductsSort

/**
 * Holds the use cases and data sources shared by every store that create builds; the inner
 * bootstrapper and executor reach them through the outer instance.
 */
class ProductListStoreFactory(
    private val storeFactory: StoreFactory,
    private val addFavoriteProduct: AddFavoriteProduct,
    private val removeFavoriteProduct: RemoveFavoriteProduct,
    private val getProducts: GetProducts,
    private val requestSettings: AuthorizeCustomerUseCase,
    private val cartDataSource: CartDataSource,
    private val getCompany: GetCompanyUseCase,
    private val checkIfProductsFavorite: CheckIfProductsFavorites,
    private val subscribeToFavoriteChanges: SubscribeToFavoriteChangesUseCase,
    private val addProductToCartApplicationAware: AddProductToCartApplicationAware,
    private val getCartProductsApplicationAware: GetCartProductsApplicationAware,
) {

    /**
     * Starts each store in ShouldLoad with no previous Ready state; a null sortType falls back to
     * POPULAR, so later reloads always carry a concrete sort.
     */
    internal fun create(
        segments: List<String>,
        sortType: ProductsSort?,
        productsSource: CatalogTarget,
    ): ProductListStore = object : ProductListStore,
        Store<ProductListStore.Intent, ProductListStore.State, ProductListLabel> by storeFactory.create(
            name = "ProductListStore",
            initialState = ProductListStore.State.ShouldLoad(
                readyState = null,
                segments = segments.toPersistentList(),
                sortType = sortType ?: ProductsSort.POPULAR,
                productsSource = productsSource,
            ),
            bootstrapper = BootstrapperImpl(),
            executorFactory = this@ProductListStoreFactory::ExecutorImpl,
            reducer = ReplaceStateReducer(),
        ) {}

    /**
     * Internal actions: NextStep triggers loading, while the other two carry updates pushed from
     * the cart and favorites streams.
     */
    sealed interface Action {
        data object NextStep : Action

        data class CartUpdated(val cartItems: List<ShortCartProduct>) : Action

        data class FavoriteUpdated(
            val favoriteChange: FavoriteChange,
        ) : Action
    }

    /**
     * Both collectors run in the bootstrapper scope for the life of the store; NextStep is sent
     * right after launching them, so the first load starts without waiting for either stream to
     * emit.
     */
    private inner class BootstrapperImpl : CoroutineBootstrapper<Action>() {
        override fun invoke() {
            scope.launch {
                // collectLatest lets a newer cart snapshot cancel the handling of an older one
                // that has not finished.
                cartDataSource.observeCartChanges().asFlow().collectLatest {
                    dispatch(Action.CartUpdated(it))
                }
            }

            scope.launch {
                subscribeToFavoriteChanges(Empty).asFlow().collect {
                    dispatch(Action.FavoriteUpdated(it))
                }
            }

            dispatch(Action.NextStep)
        }
    }

    /**
     * Input and output both pass through state(), which is read at the moment each branch runs.
     */
    private inner class ExecutorImpl : CoroutineExecutor<
            ProductListStore.Intent, Action, ProductListStore.State, ProductListStore.State, ProductListLabel,
            >() {
        /**
         * Cart and favorite updates only patch a Ready state; in ShouldLoad, Error or Empty they
         * are dropped, and the next load reads the cart and favorites again from their sources.
         */
        override fun executeAction(
            action: Action,
        ) {
            when {
                action is Action.FavoriteUpdated -> {
                    val state = state() as? ProductListStore.State.Ready ?: return
                    val change = action.favoriteChange
                    val favorites = when {
                        // For example, a change {productId = 7, isFavorite = true} adds 7 to
                        // favorites, while the same id with isFavorite = false removes it.
                        change.isFavorite -> state.favorites + change.productId
                        else -> state.favorites - change.productId
                    }

                    dispatch(
                        state.copy(
                            favorites = favorites
                        )
                    )
                }

                action is Action.CartUpdated -> {
                    val state = state() as? ProductListStore.State.Ready ?: return
                    // The set collapses duplicates, so two cart lines for product 7 give a single
                    // id 7.
                    val cartProductIds = action.cartItems.map { it.productId }.toSet()
                    dispatch(
                        state.copy(
                            cartProductIds = cartProductIds
                        )
                    )
                }

                else -> {
                    // Only ShouldLoad starts a load, so a NextStep that arrives in any other state
                    // does nothing.
                    when (val state = state()) {
                        is ProductListStore.State.Error,
                        is ProductListStore.State.Ready,
                        is ProductListStore.State.Empty,
                            -> return

                        is ProductListStore.State.ShouldLoad -> {
                            // Loading runs in a coroutine, so executeAction returns immediately
                            // and the result arrives later as a dispatched state.
                            scope.launch {
                                handleShouldLoad(state)
                            }
                        }
                    }
                }
            }

        }

        /**
         * Each intent is handled in its own coroutine and works from the state captured before it
         * launched, not from whatever state exists once its suspensions finish.
         */
        override fun executeIntent(
            intent: ProductListStore.Intent,
        ) {
            // Captured once here; a state change made by another coroutine while this one is
            // suspended is not seen by this branch.
            val state = state()
            scope.launch {
                when (intent) {
                    is ProductListStore.Intent.UpdateSegments -> {
                        // The previous Ready state is kept as readyState, and segments and sort
                        // are taken from the intent or from that state.
                        if (state !is ProductListStore.State.Ready) return@launch
                        dispatch(
                            ProductListStore.State.ShouldLoad(
                                readyState = state,
                                segments = intent.segment,
                                sortType = state.sortType,
                                productsSource = state.productsSource,
                            )
                        )
                        // ShouldLoad has to be dispatched before NextStep is forwarded; otherwise
                        // executeAction would still find Ready and return without loading.
                        forward(Action.NextStep)
                    }

                    is ProductListStore.Intent.UpdateSort -> {
                        if (state !is ProductListStore.State.Ready) return@launch
                        dispatch(
                            ProductListStore.State.ShouldLoad(
                                readyState = state,
                                segments = state.segments,
                                sortType = intent.sortType,
                                productsSource = state.productsSource,
                            )
                        )
                        forward(Action.NextStep)
                    }

                    is ProductListStore.Intent.ToggleFavorite -> {
                        // Favorites are not changed here; the list changes only when the favorites
                        // stream delivers a FavoriteUpdated action.
                        if (state !is ProductListStore.State.Ready) return@launch

                        try {
                            // Whether to add or remove is decided from the favorites of the
                            // captured Ready state.
                            if (state.favorites.contains(intent.productId)) {
                                removeFavoriteProduct.execute(
                                    RemoveFavoriteProductParams(productId = intent.productId)
                                ).await()
                            } else {
                                addFavoriteProduct.execute(
                                    params = AddFavoriteProductParams(productId = intent.productId)
                                ).await()
                            }
                        } catch (e: Exception) {
                            // The Ready state is kept inside Error, which leaves Retry enough to
                            // rebuild ShouldLoad with the same segments, sort and source.
                            dispatch(ProductListStore.State.Error(state, e))
                        }
                    }

                    is ProductListStore.Intent.LoadMoreProducts -> {
                        if (state !is ProductListStore.State.Ready) return@launch
                        // A failed page load leaves the current state untouched
                        val productsPage = runCatching {
                            // The next page number is the current page plus one; for example,
                            // after the first load page is 1, so this asks for page 2 with 10
                            // items.
                            getProducts(
                                params = GetProductsParams(
                                    productsSource = state.productsSource,
                                    page = state.page + 1,
                                    segments = state.segments.toSet(),
                                    sort = state.sortType,
                                    pageSize = 10,
                                )
                            ).await()
                        }.getOrElse { return@launch }

                        // New items are appended after the products already loaded.
                        val products = state.products.addAll(productsPage.items)
                        // Favorites are checked again for all loaded products, not only the new
                        // page, and the result replaces the previous list.
                        val favorites = runCatching {
                            checkIfProductsFavorite.checkFavorites(
                                CheckFavoritesParams(products.map { it.productId }.toSet())
                            ).await()
                        }.getOrElse { return@launch }

                        // If the favorites check fails, nothing is dispatched, so the page counter
                        // stays where it was.
                        dispatch(
                            state.copy(
                                page = state.page + 1,
                                products = products,
                                favorites = favorites.toPersistentList()
                            )
                        )
                    }

                    is ProductListStore.Intent.AddToCart -> {
                        if (state !is ProductListStore.State.Ready) return@launch

                        try {
                            // The lookup is made by the product id; an empty result takes the
                            // first branch, and a non-empty one is passed on to the add call.
                            val cartItems = cartDataSource.getCart(intent.product.productId).await()
                            if (cartItems.isEmpty()) {
                                // When no cart items come back, the matching product is replaced
                                // by a copy with a price of 0.0, and the label carries the product
                                // from the intent, not that zero-priced copy.
                                val products = state.products.map {
                                    if (it.productId == intent.product.productId) {
                                        intent.product.withPrice(0.0)
                                    } else {
                                        it
                                    }
                                }.toPersistentList()
                                publish(ProductListLabel(intent.product))
                                dispatch(
                                    state.copy(
                                        products = products
                                    )
                                )
                            } else {
                                // Count and price type are passed as null; cartProductIds is not
                                // changed here, because it is updated only by CartUpdated.
                                addProductToCartApplicationAware(
                                    productId = intent.product.productId,
                                    count = null,
                                    priceType = null,
                                    cartItems = cartItems
                                ).await()
                            }
                        } catch (e: Exception) {
                            dispatch(ProductListStore.State.Error(state, e))
                        }
                    }

                    is ProductListStore.Intent.Retry -> {
                        // Retry works from any state; readyState is kept only when the current
                        // state is Ready, and segments, sort and source are read from the common
                        // State properties.
                        dispatch(
                            ProductListStore.State.ShouldLoad(
                                readyState = state as? ProductListStore.State.Ready,
                                productsSource = state.productsSource,
                                segments = state.segments,
                                sortType = state.sortType,
                            )
                        )
                        forward(Action.NextStep)
                    }
                }
            }
        }

        /**
         * Builds the first page: products first, then the company, which is requested even when
         * the page turns out to be empty; for a non-empty page it then reads cart products,
         * favorites and customer settings, in that order.
         */
        private suspend fun handleShouldLoad(
            shouldLoad: ProductListStore.State.ShouldLoad,
        ) {
            val state = either<Exception, ProductListStore.State> {
                val productsPage = getProducts(
                    params = GetProductsParams(
                        segments = shouldLoad.segments.toSet(),
                        sort = shouldLoad.sortType,
                        pageSize = 10,
                        page = 1,
                        productsSource = shouldLoad.productsSource,
                    )
                ).await()

                val company = getCompany(Empty).await()
                // Zero items on page 1 give Empty, and no cart, favorites or settings requests are
                // made.
                if (productsPage.items.isEmpty()) {
                    ProductListStore.State.Empty(shouldLoad.segments, shouldLoad.sortType, shouldLoad.productsSource)
                } else {
                    val cartItems = getCartProductsApplicationAware.observeCartProducts().await()
                    // Favorites are checked only for the ids on this first page.
                    val favorites = checkIfProductsFavorite.checkFavorites(
                        CheckFavoritesParams(productsPage.items.map { it.productId }.toSet())
                    ).await()

                    // The settings result is inspected as a Result2 rather than awaited, so a
                    // result other than Success leaves prices unrestricted.
                    val settings = requestSettings.authorizeCustomer()

                    // Prices are hidden only when the received settings enable the price restriction
                    val isPriceRestriction = when (settings) {
                        is Result2.Success -> {
                            // A null at any step of the chain, such as missing settings, counts as
                            // no restriction.
                            settings.value?.settings?.priceRestriction?.isEnabled ?: false
                        }

                        else -> false
                    }
                    // page starts at 1, so the first LoadMoreProducts asks for page 2.
                    ProductListStore.State.Ready(
                        page = 1,
                        sortType = shouldLoad.sortType,
                        products = productsPage.items.toPersistentList(),
                        cartProductIds = cartItems.map { it.shortProduct.productId }.toSet(),
                        productImageRatio = company.settings.scale,
                        segments = shouldLoad.segments,
                        productsSource = shouldLoad.productsSource,
                        favorites = favorites.toPersistentList(),
                        isPriceRestriction = isPriceRestriction,
                    )
                }
            }

            // A Left result becomes Error wrapping the ShouldLoad state, which still holds its
            // readyState for a later retry.
            val newState =
                when (state) {
                    is Either.Right -> state.value
                    is Either.Left -> ProductListStore.State.Error(shouldLoad, state.value)
                }

            dispatch(newState)
        }


    }
}
