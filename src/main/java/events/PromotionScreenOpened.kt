package events

import ru.dalvoza.analytics.constants.AnalyticsView

/**
 * A promotion's screen was shown.
 */
data class PromotionScreenOpened(
    val id: String,
    val name: String,
    override val view: AnalyticsView = AnalyticsView.PROMOTION_DETAILS,
) : AnalyticsEvent()
