/*
 * Builds the MVIKotlin cart store and holds the logic that loads and edits the cart. The
 * bootstrapper sends one InitializeAction, then one RefreshAction for each change the cart data
 * source reports. ExecutorImpl runs each action or intent in its own coroutine and hands it to
 * executeCartAction or executeCartIntent. Both end in loadCart, which reads the auth flag, the
 * cart lines, availability per product, the priced cart and the favourites, then builds a Ready
 * state with the lines split by availability. Every state change travels as a NewStateMessage that
 * the reducer takes whole, so the executor computes each full next state itself.
 */
package ru.dalvoza.domain

import app.cart.AvailabilityProducts
import app.cart.CartProductVm
import com.arkivanov.mvikotlin.core.store.Store as MviStore
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import com.arkivanov.mvikotlin.extensions.coroutines.coroutineBootstrapper
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import ru.dalvoza.presentation.ViewAction
import ru.dalvoza.domain.auth.AuthStateChecker
import ru.dalvoza.domain.auth.ObserveAuthUseCase
import ru.dalvoza.domain.auth.ToggleFlagUseCase
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.cart.CartInteractor
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.cart.CartSourceHolder
import ru.dalvoza.domain.cart.CartSubscriber
import ru.dalvoza.domain.cart.GetCartForProducts
import ru.dalvoza.domain.cart.GetCartProducts
import ru.dalvoza.domain.cart.ProductAvailability
import ru.dalvoza.domain.cart.ProductsCart
import ru.dalvoza.domain.cart.findAvailability
import ru.dalvoza.domain.catalog.AddFavoriteProduct
import ru.dalvoza.domain.catalog.CheckIfProductsFavorites
import ru.dalvoza.domain.catalog.GetCatalogUseCase
import ru.dalvoza.domain.catalog.RemoveFavoriteProduct
import ru.dalvoza.domain.promotion.PersonalPromotion
import ru.dalvoza.domain.promotion.PromotionDataSource
import ru.dalvoza.presentation.cart.CartProductsLoader

/**
 * The handlers reach these dependencies through the factory, which is passed to them as deps or
 * used directly from loadCart.
 */
class CartStoreFactory(
    private val getCartProducts: GetCartProducts,
    private val cartDataSource: CartDataSource,
    private val isAuthorized: AuthStateChecker,
    private val addFavoriteProduct: AddFavoriteProduct,
    private val removeFavoriteProduct: RemoveFavoriteProduct,
    private val removeProductFromCart: CartInteractor,
    private val subscribeToRegionChanges: ToggleFlagUseCase,
    private val checkIfProductsFavorites: CheckIfProductsFavorites,
    private val setCartProductSize: CartSourceHolder,
    private val getCartForProducts: GetCartForProducts,
    private val setCartProductQuantity: CartSubscriber,
    private val subscribeToFavoriteChanges: GetCatalogUseCase,
    private val promotionDataSource: PromotionDataSource,
    private val subscribeToAuthorization: ObserveAuthUseCase,
    private val getCompany: ru.dalvoza.domain.auth.GetCompanySettings,
    private val cartCreator: CartProductsLoader,
    private val storeFactory: com.arkivanov.mvikotlin.core.store.StoreFactory,
) {
    /**
     * Bootstrap actions. The interface is not sealed, so executeCartAction gives every action
     * other than RefreshAction a plain load.
     */
    interface CartAction {
        object InitializeAction : CartAction
        object RefreshAction : CartAction
    }

    sealed interface CartMessage {
        class NewStateMessage(val newState: CartStore.CartState) : CartMessage
        class FailureMessage : CartMessage
    }

    object CartReducer : com.arkivanov.mvikotlin.core.store.Reducer<CartStore.CartState, CartMessage> {

        override fun CartStore.CartState.reduce(msg: CartMessage) = when (msg) {
            is CartMessage.NewStateMessage -> msg.newState
            is CartMessage.FailureMessage -> {
                if (this is CartStore.CartState.Ready) {
                    TODO()
                } else TODO()
            }
        }
    }

    /**
     * An inner class, so it can pass the enclosing factory to the handlers. Each action and intent
     * gets its own coroutine on the executor scope, so loads started by quick successive events
     * can overlap, and the last one to finish sets the state.
     */
    inner class ExecutorImpl :
        CoroutineExecutor<CartStore.CartAction, CartAction, CartStore.CartState, CartMessage, CartStore.CartEvent>() {

        // Keeps only promotions that carry a non-empty code with at least one value
        fun filterValidPromotions(promos: List<PersonalPromotion>) = ArrayList<PersonalPromotion>().apply {
            promos.forEach {
                // The == true check treats a null code or a null product list as invalid, and &&
                // skips reading code when that check fails.
                if (it.promotionCode?.products?.isNotEmpty() == true && it.promotionCode.code.isNotEmpty()) add(it)
            }
        }

        /**
         * Sorts each cart line into one of three groups. A line with no availability, or without
         * enough stock, goes offline; a total that covers the requested quantity goes to in-store;
         * a shortfall that hasStock still accepts goes to pickup. Example: requesting 3 with
         * totalQuantity 5 gives in-store; with totalQuantity 2 the line goes to pickup if
         * hasStock(3) holds, and offline otherwise.
         */
        fun splitByAvailability(
            products: ProductsCart,
            cartProducts: List<CartProduct>,
            availabilities: Map<String, List<ProductAvailability>>
        ): AvailabilityProducts {

            val inStores: MutableList<CartProductVm> = mutableListOf()
            val pickupProducts = mutableListOf<CartProductVm>()
            val offlineProducts: MutableList<CartProduct> = mutableListOf()
            for (cartProduct in cartProducts) {
                val availability = findAvailability(availabilities, cartProduct)
                if (availability == null) {
                    offlineProducts.add(cartProduct)
                    continue
                }
                val sizeQuantity = cartProduct.sizeQuantity
                // Matching on size as well as id pairs each of two sizes of one product with its
                // own priced line.
                val product = products.products.firstOrNull {
                    it.product.id == cartProduct.product.id && it.sizeQuantity.size == sizeQuantity.size
                }
                val requestedQuantity = sizeQuantity.quantity
                if (availability.totalQuantity >= requestedQuantity) {
                    // A line with no priced counterpart, here or under pickup, joins no group at
                    // all.
                    if (product != null)
                        inStores.add(
                            CartProductVm(
                                cartProduct = product,
                                availability = availability,
                            )
                        )
                } else {
                    // The total falls short of the request, so hasStock alone decides between
                    // pickup and offline.
                    if (availability.hasStock(requestedQuantity)) {
                        if (product != null) pickupProducts.add(
                            CartProductVm(
                                cartProduct = product,
                                availability = availability,
                            )
                        )
                    } else {
                        offlineProducts.add(cartProduct)
                    }
                }
            }
            return AvailabilityProducts(inStores, pickupProducts, offlineProducts)
        }

        /** Lets the action and intent handlers, which live outside the executor, update the state. */
        fun dispatchState(newState: CartStore.CartState) = dispatch(CartMessage.NewStateMessage(newState))

        /** Lets the handlers publish one-off events to the store's label stream. */
        fun publishEvent(event: CartStore.CartEvent) = publish(event)

        override fun executeAction(
            action: CartAction,
        ) {
            super.executeAction(action)
            scope.launch {
                // The state is passed as a function, so it is read when the coroutine runs rather
                // than when the action arrived.
                executeCartAction(action, this@CartStoreFactory, ::state, this@ExecutorImpl)
            }
        }

        override fun executeIntent(
            intent: CartStore.CartAction,
        ) {
            super.executeIntent(intent)
            // Read before launching, so the intent works on the state at arrival. Later dispatches
            // do not reach this snapshot, and errors are reported against it.
            val state = state()
            scope.launch {
                executeCartIntent(intent, state, this@ExecutorImpl, this@CartStoreFactory)
            }
        }


    }


    /**
     * Runs a bootstrap action: both load the whole cart; a refresh keeps the shown content and
     * only raises its refreshing flag.
     */
    private suspend fun executeCartAction(
        action: CartAction,
        deps: CartStoreFactory,
        getState: () -> CartStore.CartState,
        executor: ExecutorImpl,
    ) {
        when (action) {
            CartAction.RefreshAction -> deps.loadCart(getState(), executor, isRefreshing = true)
            else -> deps.loadCart(getState(), executor, isRefreshing = false)
        }
    }

    /**
     * Runs one intent against the state captured when it arrived. Changes to the cart go to the
     * cart data source and are followed by a reload, so the screen shows the server's cart.
     */
    private suspend fun executeCartIntent(
        intent: CartStore.CartAction,
        state: CartStore.CartState,
        executor: ExecutorImpl,
        deps: CartStoreFactory,
    ) {
        // Null unless the state is Ready, so edits that only change shown content do nothing in
        // any other state.
        val ready = state as? CartStore.CartState.Ready
        try {
            when (intent) {
                CartStore.CartAction.LoadCart, CartStore.CartAction.Retry -> deps.loadCart(state, executor, isRefreshing = false)
                CartStore.CartAction.Refresh -> deps.loadCart(state, executor, isRefreshing = true)
                // Back and Dismiss both close both dialogs at once.
                CartStore.CartAction.Back, CartStore.CartAction.Dismiss -> ready?.let {
                    executor.dispatchState(it.copy(sizeDialogState = ViewAction.Close, favoriteDialogState = ViewAction.Close))
                }
                // Only toggles whether the promo code block is expanded; no code is applied here.
                CartStore.CartAction.ApplyPromoCode -> ready?.let {
                    executor.dispatchState(it.copy(isPromoCodeExpanded = !it.isPromoCodeExpanded))
                }
                is CartStore.CartAction.PromoCodeSwitchChecked -> {
                    // The switch picks between saving and removing the code, and the refresh then
                    // shows the cart with the applied codes the data source reports.
                    if (intent.isChecked) deps.cartDataSource.savePromocode(intent.code)
                    else deps.cartDataSource.removePromoCode(intent.code)
                    deps.loadCart(state, executor, isRefreshing = true)
                }
                is CartStore.CartAction.ChangeQuantity -> {
                    val product = intent.cartProduct
                    // The loader is shown before the request. If the request fails, the state ends
                    // in Error instead of hiding the loader.
                    ready?.let { executor.dispatchState(it.copy(isLoaderVisible = true)) }
                    // A quantity of zero or less removes the line. For example, lowering quantity
                    // 1 to 0 calls removeProduct with the old quantity 1, while raising 1 to 2
                    // calls setProductQuantity with the new value 2 and the old value 1.
                    if (intent.newQuantity <= 0) {
                        deps.cartDataSource.removeProduct(product.product.id, product.sizeQuantity.size, product.sizeQuantity.quantity).await()
                    } else {
                        deps.cartDataSource.setProductQuantity(
                            product.product.id, product.sizeQuantity.size, intent.newQuantity, product.sizeQuantity.quantity
                        ).await()
                    }
                    // The reload starts from the snapshot taken before the loader was shown. Its
                    // first dispatch therefore replaces the loader state with that snapshot plus
                    // the refreshing flag.
                    deps.loadCart(state, executor, isRefreshing = true)
                }
                is CartStore.CartAction.RemoveProduct -> {
                    val product = intent.cartProduct
                    ready?.let { executor.dispatchState(it.copy(isLoaderVisible = true)) }
                    deps.cartDataSource.removeProduct(product.product.id, product.sizeQuantity.size, product.sizeQuantity.quantity).await()
                    deps.loadCart(state, executor, isRefreshing = true)
                }
                is CartStore.CartAction.SelectShop -> ready?.let {
                    executor.publishEvent(CartStore.CartEvent.OnSelectShop(it.productsCart))
                }
                is CartStore.CartAction.AddFavorite -> {
                    // The remote call comes first. If it fails, the catch turns the state into
                    // Error and the favourite list stays unchanged.
                    deps.addFavoriteProduct.execute(AddFavoriteProduct.AddFavoriteProductParams(intent.productId)).await()
                    ready?.let {
                        executor.dispatchState(it.copy(favoriteProducts = it.favoriteProducts + intent.productId, favoriteDialogState = ViewAction.Close))
                    }
                }
                is CartStore.CartAction.RemoveFavorite -> {
                    deps.removeFavoriteProduct.execute(RemoveFavoriteProduct.RemoveFavoriteProductParams(intent.productId)).await()
                    // List minus removes only the first occurrence of the id.
                    ready?.let { executor.dispatchState(it.copy(favoriteProducts = it.favoriteProducts - intent.productId)) }
                }
                is CartStore.CartAction.ShowFavoriteDialog -> ready?.let {
                    executor.dispatchState(it.copy(favoriteDialogState = ViewAction.Open(intent.productId, intent.selectedSize)))
                }
                is CartStore.CartAction.ShowSizeDialog -> ready?.let {
                    executor.dispatchState(
                        it.copy(
                            sizeDialogState = ViewAction.Open(intent.productId, intent.selectedSize),
                            possibleSizes = it.availability[intent.productId].orEmpty().mapNotNull { availability -> availability.size },
                        )
                    )
                }
                is CartStore.CartAction.SelectNewSizeProduct -> {
                    // The size dialog closes and the loader shows before the request. The reload
                    // then fetches the line under its new size.
                    ready?.let { executor.dispatchState(it.copy(sizeDialogState = ViewAction.Close, isLoaderVisible = true)) }
                    deps.cartDataSource.setProductSize(intent.productId, intent.oldSize, intent.newSize).await()
                    deps.loadCart(state, executor, isRefreshing = true)
                }
            }
        } catch (e: CancellationException) {
            // Rethrown because CancellationException is an Exception; without this, the next catch
            // would turn a cancelled store scope into an Error state.
            throw e
        } catch (e: Exception) {
            // Error wraps the snapshot taken at arrival, not any state dispatched since.
            executor.dispatchState(CartStore.CartState.Error(state, e))
        }
    }

    /**
     * Loads the cart products, their availability, the priced cart and the favourites, and puts
     * them into a Ready state (Empty when the cart has no products). On a refresh of shown content
     * the content stays while loading; otherwise the state goes to Loading first.
     */
    private suspend fun loadCart(state: CartStore.CartState, executor: ExecutorImpl, isRefreshing: Boolean) {
        // The Ready content to keep is the current Ready state, or the one a Loading state
        // carries. Idle, Empty and Error give null.
        val previous = state as? CartStore.CartState.Ready ?: (state as? CartStore.CartState.Loading)?.previousState
        // A refresh over shown content keeps it visible with isRefreshing set. A plain load, or a
        // refresh with nothing shown, goes to Loading, which carries the content for the next load
        // to reuse.
        if (isRefreshing && previous != null) executor.dispatchState(previous.copy(isRefreshing = true))
        else executor.dispatchState(CartStore.CartState.Loading(previous))
        try {
            val authorized = isAuthorized.execute().await()
            val cartProducts = getCartProducts.execute(Empty).await()
            // An empty cart ends the load here, before any availability, pricing or favourites
            // request.
            if (cartProducts.isEmpty()) {
                executor.dispatchState(CartStore.CartState.Empty)
                return
            }
            // Sends one request per distinct product id, one after another. For example, a cart
            // with product A in two sizes and product B makes two requests, keyed A and B.
            val availability = cartProducts.map { it.product.id }.distinct()
                .associateWith { cartDataSource.getProductAvailabilities(it).await() }
            val productsCart = cartCreator.loadCartForAvailableProducts(cartProducts, availability, authorized).await()
            val favorites = checkIfProductsFavorites.execute(cartProducts.map { it.product.id }).await()
            executor.dispatchState(
                CartStore.CartState.Ready(
                    totalCount = cartProducts.sumOf { it.sizeQuantity.quantity },
                    isAuthorized = authorized,
                    availabilityProducts = executor.splitByAvailability(productsCart, cartProducts, availability),
                    personalPromotions = executor.filterValidPromotions(productsCart.promotions),
                    isPromoCodeExpanded = previous?.isPromoCodeExpanded ?: false,
                    appliedPromoCodes = productsCart.promoCodes.map { it.code },
                    availability = availability,
                    productsCart = productsCart,
                    isLoaderVisible = false,
                    isRefreshing = false,
                    favoriteProducts = favorites.toList(),
                    sizeDialogState = previous?.sizeDialogState ?: ViewAction.Close,
                    favoriteDialogState = previous?.favoriteDialogState ?: ViewAction.Close,
                    imageRatio = previous?.imageRatio ?: DEFAULT_IMAGE_RATIO,
                    // Old prices are shown when any line is discounted.
                    isOldPriceCompactVisible = productsCart.products.any { it.product.oldPrice > it.product.price },
                    possibleSizes = previous?.possibleSizes ?: emptyList(),
                )
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Reported against the state passed in, not the Loading or refreshing state dispatched
            // above.
            executor.dispatchState(CartStore.CartState.Error(state, e))
        }
    }

    /**
     * Builds the cart store: it starts Idle and loads the cart at once through InitializeAction,
     * then reloads it through RefreshAction whenever the cart data source reports the cart
     * replaced (as when a placed order empties it).
     */
    fun create(): CartStore =
        object : CartStore, MviStore<CartStore.CartAction, CartStore.CartState, CartStore.CartEvent> by storeFactory.create(
            name = "CartStore",
            initialState = CartStore.CartState.Idle,
            bootstrapper = coroutineBootstrapper {
                // The first load is requested before observing begins.
                dispatch(CartAction.InitializeAction)
                launch {
                    // Each emission starts its own RefreshAction, so quick successive changes can
                    // start overlapping reloads.
                    cartDataSource.observeChanges().asFlow().collect { dispatch(CartAction.RefreshAction) }
                }
            },
            executorFactory = { ExecutorImpl() },
            reducer = CartReducer,
        ) {}

    interface CartStoreDepsProvider { val deps: CartStoreFactory }


    private companion object {
        /** Width to height of the product pictures in the cart rows. */
        const val DEFAULT_IMAGE_RATIO = 1f
    }
}
