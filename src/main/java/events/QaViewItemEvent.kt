package events

import ru.dalvoza.analytics.constants.AnalyticsView
import ru.dalvoza.analytics.constants.ItemType

/**
 * The user viewed an item (an order, a product, a promotion).
 */
data class QaViewItemEvent(
    override val view: AnalyticsView,
    val itemId: String,
    val itemType: ItemType,
) : AnalyticsEvent()
