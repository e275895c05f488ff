package events

import ru.dalvoza.analytics.constants.AnalyticsView

/**
 * A view of the payment screen was clicked.
 */
data class PaymentViewClickEvent(override val view: AnalyticsView) : AnalyticsEvent()
