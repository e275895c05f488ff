package events

import ru.dalvoza.analytics.constants.AnalyticsView

/**
 * A view of the promotion screen was clicked.
 */
data class PromotionViewClickEvent(override val view: AnalyticsView) : AnalyticsEvent()
