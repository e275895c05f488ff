package events

import ru.dalvoza.analytics.constants.AnalyticsView
import ru.dalvoza.analytics.constants.Currency

/**
 * A product was removed from the cart.
 */
data class ProductRemovedEvent(
    val cartItem: CartItem,
    val currency: Currency = Currency.RUB,
    override val view: AnalyticsView = AnalyticsView.CART,
) : AnalyticsEvent()
