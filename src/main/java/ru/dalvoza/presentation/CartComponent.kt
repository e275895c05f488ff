package ru.dalvoza.presentation

import ru.dalvoza.auth.router.AuthFlowResult
import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.flow.Flow
import ru.dalvoza.domain.cart.ProductsCart
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.domain.order.CartDeliveryType
import ru.dalvoza.domain.promotion.PersonalPromotion
import viewmapping.CartSnapshot

interface CartComponent {
    val state: Value<ViewState>
    val events: Flow<Intent2>

    fun selectShop(productsCart: ProductsCart, shopId: String)

    /**
     * Sealed, so code matching intents exhaustively must handle every new case.
     */
    sealed interface Intent2 {
        object NoAction: Intent2
        object OnBackClick : Intent2
        object OnRetryClick : Intent2
        data class OnProductClick(
            val product: Product,
            val selectedSize: String?
        ) : Intent2
        data class OnVelraRioDialog(val personalPromotion: PersonalPromotion) : Intent2
        // Callers that omit the delivery type get CartDeliveryType.DELIVERY.
        data class OnApplyPromoCode(
            val productsCartView: CartSnapshot,
            val deliveryType: CartDeliveryType = CartDeliveryType.DELIVERY
        ) : Intent2
        // The callback is compared by reference, so two OnAuthClick values are equal only when
        // they hold the same lambda instance.
        data class OnAuthClick(val resultAction: (AuthFlowResult) -> Unit) : Intent2
        data class OnSelectShop(val productsCart: ProductsCart) : Intent2
        data class OnPickupProductClick(
            val productsCart: ProductsCart,
        ) : Intent2

        // Unlike selectShop, the shop id here may be null.
        data class OnPickupNowProductClick(
            val productsCart: ProductsCart,
            val shopId: String?
        ) : Intent2
    }
}
