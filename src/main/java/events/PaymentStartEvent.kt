package events

import ru.dalvoza.analytics.constants.AnalyticsView
import ru.dalvoza.analytics.constants.Currency

/**
 * Payment of an order started; [value] is the amount.
 */
data class PaymentStartEvent(
    override val view: AnalyticsView,
    val itemId: String,
    val value: Double,
    val currency: Currency = Currency.RUB,
) : AnalyticsEvent()
