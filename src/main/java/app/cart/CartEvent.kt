/*
 * Sealed set of cart screen actions that CartAnalyticsTracker maps to analytics events.
 */
package app.cart

import events.CartItem
import ru.dalvoza.domain.cart.CartProduct

sealed class CartEvent {

    //region navigation

    object BackNavigation : CartEvent()

    //endregion

    data class OnPickupNowProductClick(val cartProduct: CartProduct) : CartEvent()
    data class OnAddToCart(val cartItemDetails: CartItem) : CartEvent()
    data class OnProductRemoveFromCart(val cartItemDetails: CartItem) : CartEvent()
    data class OnProductQuantityChanged(val cartItemDetails: CartItem) : CartEvent()
    /**
     * When availabilityProducts is null, the reported item gets no cart section.
     */
    data class OnSelectNewSize(
        val cartProduct: CartProduct,
        val newSize: String,
        val availabilityProducts: AvailabilityProducts?
    ) : CartEvent()
}
