package events

import ru.dalvoza.analytics.constants.AnalyticsView
import ru.dalvoza.analytics.constants.Currency
import ru.dalvoza.analytics.constants.FailureReason

/**
 * Payment of an order failed; [value] is the amount.
 */
data class PurchaseFailureEvent(
    override val view: AnalyticsView,
    val itemId: String,
    val value: Double,
    val reason: FailureReason,
    val currency: Currency = Currency.RUB,
) : AnalyticsEvent()
