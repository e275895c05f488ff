package events

import ru.dalvoza.analytics.constants.AnalyticsView
import ru.dalvoza.analytics.constants.Currency

/**
 * A product was put into the cart; [value] is its price.
 */
data class AddToCartEvent(
    override val view: AnalyticsView,
    val value: Double?,
    val item: CartItem,
    val currency: Currency = Currency.RUB,
) : AnalyticsEvent()
