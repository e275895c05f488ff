package events

import ru.dalvoza.analytics.constants.AnalyticsView
import ru.dalvoza.analytics.constants.Currency

/**
 * Checkout started for the given items; [value] is their total.
 */
data class BeginCheckoutEvent(
    override val view: AnalyticsView,
    val value: Double,
    val items: List<CartItem>,
    val promoCode: String? = null,
    val currency: Currency = Currency.RUB,
) : AnalyticsEvent()
