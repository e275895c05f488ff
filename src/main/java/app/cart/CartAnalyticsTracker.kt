/*
 * Turns each cart screen event into one matching analytics event and hands it to the injected
 * AnalyticsTracker. The when over the sealed CartEvent has no else branch, so a new CartEvent
 * subclass will not compile until a branch is added here. Most events are tagged with the cart
 * view, while back navigation, removal and quantity changes carry no view.
 */
package app.cart

import events.AddToCartEvent
import events.AnalyticsEvent
import events.CartItem
import events.SelectSizeEvent as ChangeSizeEvent
import events.OrderClickEvent
import events.PickupNowEvent
import events.ProductQuantityChangedEvent
import events.ProductRemovedEvent
import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.analytics.constants.AnalyticsView

class CartAnalyticsTracker(val analytics: AnalyticsTracker) {

    fun track(event: CartEvent) {
        val analyticsEvent: AnalyticsEvent = when (event) {
            is CartEvent.BackNavigation -> {
                // Back navigation is reported as an order click event.
                OrderClickEvent()
            }
            is CartEvent.OnPickupNowProductClick -> {
                PickupNowEvent(
                    AnalyticsView.CART,
                    event.cartProduct.toCartItemDetails()
                )
            }

            is CartEvent.OnSelectNewSize -> {
                // The item is built with the newly chosen size, and its section is null when the
                // event has no availabilityProducts.
                ChangeSizeEvent(
                    AnalyticsView.CART,
                    CartItem.buildCartItemDetails(
                        event.cartProduct,
                        event.newSize,
                        event.availabilityProducts
                    )
                )
            }

            is CartEvent.OnAddToCart -> AddToCartEvent(
                AnalyticsView.CART,
                event.cartItemDetails.price,
                event.cartItemDetails.toAnalytics(),
            )
            is CartEvent.OnProductRemoveFromCart -> ProductRemovedEvent(
                event.cartItemDetails.toAnalytics()
            )
            is CartEvent.OnProductQuantityChanged -> ProductQuantityChangedEvent(
                event.cartItemDetails
            )
        }
        // Exactly one event is sent per call.
        analytics.track(analyticsEvent)
    }
}
