package events

import ru.dalvoza.analytics.constants.AnalyticsView

/**
 * A product of a list was clicked; [item] is what the list belongs to, [listName] the list.
 */
data class ProductListItemClicked(
    val item: ItemIdentifier?,
    val itemId: String,
    val itemName: String,
    val listName: AnalyticsView = AnalyticsView.PROMOTION_DETAILS,
    override val view: AnalyticsView = listName,
) : AnalyticsEvent()
