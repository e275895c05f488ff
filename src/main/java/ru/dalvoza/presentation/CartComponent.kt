/*
 * Declares the contract of the cart screen. Callers observe the current ViewState through a
 * Decompose Value and collect Intent values from the labels Flow. They call selectShop with a cart
 * and a shop id. Intent is a sealed interface, so a when over it can cover every case without an
 * else branch.
 */
package ru.dalvoza.presentation

import ru.dalvoza.auth.router.AuthFlowResult
import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.flow.Flow
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.cart.ProductsCart
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.domain.order.CartDeliveryType
import ru.dalvoza.domain.promotion.PersonalPromotion
import viewmapping.CartSnapshot

interface CartComponent {
    val screenStates: Value<ViewState>
    /**
     * Uses the same Intent types that describe user actions as the element type of the outgoing
     * labels.
     */
    val labels: Flow<Intent>

    /**
     * Takes a non-null shop id, whereas OnPickupNowProductClick allows shopId to be null.
     */
    fun selectShop(productsCart: ProductsCart, shopId: String)

    sealed interface Intent {
        // Payload-free intents are singleton objects, so each one compares equal only to itself.
        object NoAction: Intent
        object OnBackClick : Intent
        object OnRetryClick : Intent
        object OnCatalogClick : Intent
        data class OnSizeClick(val cartProduct: CartProduct) : Intent
        data class OnFavoriteClick(val cartProduct: CartProduct, val isAuthorized: Boolean) : Intent
        data class OnProductClick(
            val product: Product,
            val selectedSize: String?
        ) : Intent
        data class OnPromoCodeInfoDialog(val personalPromotion: PersonalPromotion) : Intent
        data class OnApplyPromoCode(
            val productsCartView: CartSnapshot,
            val deliveryType: CartDeliveryType = CartDeliveryType.DELIVERY
        ) : Intent
        // As a data class property, the lambda is compared by reference, so two intents built with
        // separately created callbacks are unequal.
        data class OnAuthClick(val resultAction: (AuthFlowResult) -> Unit) : Intent
        data class OnSelectShop(val productsCart: ProductsCart) : Intent
        data class OnPickupProductClick(
            val productsCart: ProductsCart,
        ) : Intent

        data class OnPickupNowProductClick(
            val productsCart: ProductsCart,
            val shopId: String?
        ) : Intent
    }
}
