package events

import ru.dalvoza.analytics.constants.AnalyticsView

/**
 * The user took part in a promotion.
 */
data class PromotionViewed(
    override val view: AnalyticsView,
    val item: ItemIdentifier,
) : AnalyticsEvent()
