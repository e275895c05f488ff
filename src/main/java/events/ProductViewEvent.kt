package events

import ru.dalvoza.analytics.constants.AnalyticsView
import ru.dalvoza.analytics.constants.Currency

/**
 * Products were shown; [value] is their total price.
 */
data class ProductViewEvent(
    override val view: AnalyticsView,
    val items: List<CartItem>,
    val value: Double?,
    val currency: Currency? = Currency.RUB,
) : AnalyticsEvent()
