package events

import ru.dalvoza.analytics.constants.AnalyticsView
import ru.dalvoza.analytics.constants.Currency

/**
 * The quantity of a product in the cart changed; [cartItem] holds the new quantity.
 */
data class ProductQuantityChangedEvent(
    val cartItem: CartItem,
    val currency: Currency = Currency.RUB,
    override val view: AnalyticsView = AnalyticsView.CART,
) : AnalyticsEvent()
