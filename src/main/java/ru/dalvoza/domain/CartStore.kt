/*
 * Declares the contract of an MVIKotlin store for the shopping cart: callers send actions in,
 * observe states, and receive one-off events. The state moves among Idle, Loading, Ready, Empty
 * and Error. Loading and Error keep a previous state so a screen can go on showing earlier content
 * while it waits or fails.
 */
package ru.dalvoza.domain

import app.cart.AvailabilityProducts
import com.arkivanov.mvikotlin.core.store.Store as MviFeature
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.cart.ProductAvailability
import ru.dalvoza.domain.cart.ProductsCart
import ru.dalvoza.domain.promotion.PersonalPromotion
import ru.dalvoza.presentation.ViewAction

/**
 * The type arguments fill MVIKotlin's intent, state and label slots in that order, so CartAction
 * is what callers pass to accept and CartEvent arrives as a label.
 */
interface CartStore : MviFeature<CartStore.CartAction, CartStore.CartState, CartStore.CartEvent> {

    sealed interface CartState {

        object Idle : CartState

        /**
         * This is null when no Ready state existed before the load, such as on a first load;
         * otherwise it holds the last Ready content.
         */
        data class Loading(
            val previousState: Ready?,
        ) : CartState

        data class Ready(
            val totalCount: Int,
            val isAuthorized: Boolean,
            val availabilityProducts: AvailabilityProducts,
            val personalPromotions: List<PersonalPromotion>,
            val isPromoCodeExpanded: Boolean,
            val appliedPromoCodes: List<String>,
            val availability: Map<String, List<ProductAvailability>>,
            val productsCart: ProductsCart,
            val isLoaderVisible: Boolean,
            val isRefreshing: Boolean,
            val favoriteProducts: List<String>,
            val sizeDialogState: ViewAction,
            val favoriteDialogState: ViewAction,
            val imageRatio: Float,
            val isOldPriceCompactVisible: Boolean,
            val possibleSizes: List<String>,
        ) : CartState

        object Empty : CartState

        /**
         * Unlike Loading, this takes any CartState, so it can also hold an Empty state, an Idle
         * state or another Error.
         */
        data class Error(
            val previousState: CartState?,
            val error: Throwable,
        ) : CartState
    }

    sealed interface CartAction {

        object LoadCart : CartAction

        object Back : CartAction

        object ApplyPromoCode : CartAction

        object Refresh : CartAction

        object Retry : CartAction

        object Dismiss : CartAction

        /**
         * Carries the switch's new value together with the code it belongs to.
         */
        data class PromoCodeSwitchChecked(val isChecked: Boolean, val code: String) : CartAction

        data class ChangeQuantity(val cartProduct: CartProduct, val newQuantity: Int) : CartAction

        data class SelectShop(val cartProduct: CartProduct) : CartAction

        data class RemoveProduct(val cartProduct: CartProduct) : CartAction

        data class AddFavorite(val productId: String) : CartAction

        data class ShowFavoriteDialog(val productId: String, val selectedSize: String) : CartAction

        data class ShowSizeDialog(val productId: String, val selectedSize: String) : CartAction

        /**
         * Carries both the current and the requested size for one product id.
         */
        data class SelectNewSizeProduct(
            val productId: String,
            val oldSize: String,
            val newSize: String,
        ) : CartAction

        data class RemoveFavorite(val productId: String) : CartAction
    }

    sealed interface CartEvent {
        /**
         * Each event carries the cart itself, so a consumer needs no access to the store's state.
         */
        data class OnSelectShop(val productsCart: ProductsCart) : CartEvent

        data class OnPickupProductClick(
            val productsCart: ProductsCart,
            val isUseBonuses: Boolean,
        ) : CartEvent

        /**
         * This differs from OnPickupProductClick only by the added shopId.
         */
        data class OnPickupNowProductClick(
            val productsCart: ProductsCart,
            val shopId: String,
            val isUseBonuses: Boolean,
        ) : CartEvent
    }
}

/**
 * Creates the cart store from the factory the provider holds.
 */
fun CartStore(provider: CartStoreFactory.CartStoreDepsProvider): CartStore = provider.deps.create()
