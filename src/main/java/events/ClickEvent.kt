package events

import ru.dalvoza.analytics.constants.AnalyticsView
import ru.dalvoza.analytics.constants.ClickedElement

/**
 * An element was clicked; [item] is what it belongs to.
 */
data class ClickEvent(
    val element: ClickedElement,
    val item: ItemIdentifier?,
    override val view: AnalyticsView = AnalyticsView.PROMOTION_DETAILS,
) : AnalyticsEvent()
