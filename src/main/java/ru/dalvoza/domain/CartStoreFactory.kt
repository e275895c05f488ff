package ru.dalvoza.domain

import app.cart.AvailabilityProducts
import app.cart.CartProductVm
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.launch
import ru.dalvoza.domain.auth.AuthStateChecker
import ru.dalvoza.domain.auth.GetCompany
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
    private val getCompany: GetCompany,
    private val cartCreator: CartProductsLoader,
    private val storeFactory: com.arkivanov.mvikotlin.core.store.StoreFactory,
) {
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

    inner class ExecutorImpl :
        CoroutineExecutor<CartStore.CartAction, CartAction, CartStore.CartState, CartMessage, CartStore.CartLabel>() {

        // Keeps only promotions that carry a non-empty code with at least one value
        fun filterValidPromotions(promos: List<PersonalPromotion>) = ArrayList<PersonalPromotion>().apply {
            promos.forEach {
                // The `== true` makes a null promotionCode or null values count as invalid. It
                // also lets the code check below use promotionCode without a null check.
                if (it.promotionCode?.values?.isNotEmpty() == true && it.promotionCode.code.isNotEmpty()) add(it)
            }
        }

        /**
         * Sorts each cart line into one of three groups: in stores, pickup, or offline. A line
         * whose matching product is not found in products lands in none of the three lists.
         */
        fun splitByAvailability(
            products: ProductsCart,
            cartProducts: List<CartProduct>,
            availabilities: Map<String, ProductAvailability>
        ): AvailabilityProducts {

            val inStores: MutableList<CartProductVm> = mutableListOf()
            val pickupProducts = mutableListOf<CartProductVm>()
            val offlineProducts: MutableList<CartProduct> = mutableListOf()
            for (cartProduct in cartProducts) {
                val availability = findAvailability(availabilities, cartProduct)
                // No availability entry means the line cannot be served anywhere, so it goes
                // straight to offline without a product lookup.
                if (availability == null) {
                    offlineProducts.add(cartProduct)
                    continue
                }
                val sizeQuantity = cartProduct.sizeQuantity
                // The match needs both id and size, because one product can sit in the cart once
                // per size.
                val product = products.products.firstOrNull {
                    it.productInfo.id == cartProduct.productInfo.id && it.sizeQuantity.size == sizeQuantity.size
                }
                val requestedQuantity = sizeQuantity.quantity
                // If total stock covers the request, the line is in stores. For example, total 3
                // with 2 requested qualifies, but total 3 with 5 requested falls through to
                // hasStock.
                if (availability.totalQuantity >= requestedQuantity) {
                    if (product != null)
                        inStores.add(
                            CartProductVm(
                                product = product,
                                productAvailability = availability,
                            )
                        )
                } else {
                    // Only lines that fail the total check come here; hasStock then decides
                    // between pickup and offline.
                    if (availability.hasStock(requestedQuantity)) {
                        if (product != null) pickupProducts.add(
                            CartProductVm(
                                product = product,
                                productAvailability = availability,
                            )
                        )
                    } else {
                        offlineProducts.add(cartProduct)
                    }
                }
            }
            return AvailabilityProducts(inStores, pickupProducts, offlineProducts)
        }

        override fun executeAction(
            action: CartAction,
        ) {
            // The base executor runs first, then the handler runs in a new coroutine on the
            // executor scope.
            super.executeAction(action)
            scope.launch {
                // The getState lambda is passed on, not a snapshot, so the action handler can read
                // the latest state after it suspends.
                executeCartAction(action, this@CartStoreFactory, ::state, this@ExecutorImpl)
            }
        }

        override fun executeIntent(
            intent: CartStore.CartAction,
        ) {
            super.executeIntent(intent)
            // The state is read before launching, so the intent handler works on the state as of
            // dispatch, even if it changes later.
            val state = state()
            scope.launch {
                executeCartIntent(intent, state, this@ExecutorImpl, this@CartStoreFactory)
            }
        }


    }


    /**
     * Exposes the whole factory so the handler functions can reach its dependencies.
     */
    interface CartStoreDepsProvider { val deps: CartStoreFactory }

}
