package events

import ru.dalvoza.analytics.constants.AnalyticsView

/**
 * A view of the purchase screen was clicked.
 */
data class PurchaseViewClickEvent(override val view: AnalyticsView) : AnalyticsEvent()
