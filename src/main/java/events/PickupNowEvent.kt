package events

import ru.dalvoza.analytics.constants.AnalyticsView

/**
 * The user chose to pick a product up now.
 */
data class PickupNowEvent(
    override val view: AnalyticsView,
    val item: CartItem,
) : AnalyticsEvent()
