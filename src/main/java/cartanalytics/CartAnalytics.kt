package cartanalytics

import app.cart.toCartItemDetails
import events.BeginCheckoutEvent
import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.analytics.constants.AnalyticsView
import ru.dalvoza.domain.order.DeliveryChoice

/**
 * Analytics of the checkout screens: gives direct access to the tracker and reports the start of a
 * checkout for a prepared order.
 */
class CartAnalytics(val tracker: AnalyticsTracker) {

    /**
     * Reports a checkout of the order's cart: its total, its products and its first promo code.
     */
    fun trackPreparedOrder(preparedOrder: DeliveryChoice) {
        val cart = preparedOrder.cart
        tracker.track(
            BeginCheckoutEvent(
                AnalyticsView.CART,
                cart.total,
                cart.products.map { it.toCartItemDetails() },
                cart.promoCodes.firstOrNull()?.code,
            )
        )
    }
}
