package events

import ru.dalvoza.analytics.constants.AnalyticsScreen
import ru.dalvoza.analytics.constants.AnalyticsView
import ru.dalvoza.analytics.constants.ItemType
import ru.dalvoza.analytics.constants.ScreenOpenedReason

/**
 * A screen was shown for an item: the screen view event with the item's id and type.
 */
fun OpenedEvent(
    viewType: AnalyticsView,
    screenType: AnalyticsScreen,
    reason: ScreenOpenedReason?,
    value: String,
    type: ItemType,
): ScreenViewEvent = ScreenViewEvent(viewType, screenType, reason, value, type)
