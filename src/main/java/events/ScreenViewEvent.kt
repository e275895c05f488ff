package events

import ru.dalvoza.analytics.constants.AnalyticsScreen
import ru.dalvoza.analytics.constants.AnalyticsView
import ru.dalvoza.analytics.constants.ItemType
import ru.dalvoza.analytics.constants.ScreenOpenedReason

/**
 * A screen was shown. [reason] is null when the user opened it by ordinary navigation; [itemId]
 * and [itemType] name the item the screen shows, if any.
 */
data class ScreenViewEvent(
    override val view: AnalyticsView,
    val screen: AnalyticsScreen,
    val reason: ScreenOpenedReason?,
    val itemId: String? = null,
    val itemType: ItemType? = null,
) : AnalyticsEvent() {

    companion object {

        /** A screen view that is about no item and belongs to no particular view. */
        fun create(screen: AnalyticsScreen, reason: ScreenOpenedReason?): ScreenViewEvent =
            ScreenViewEvent(AnalyticsView.APP, screen, reason)

        fun of(screen: AnalyticsScreen, reason: ScreenOpenedReason?): ScreenViewEvent = create(screen, reason)

        fun createPromo(screen: AnalyticsScreen, reason: ScreenOpenedReason?): ScreenViewEvent = create(screen, reason)

        fun screenOpened(screen: AnalyticsScreen, reason: ScreenOpenedReason?): ScreenViewEvent = create(screen, reason)
    }

    object AnalyticsEventBuilder {
        fun create(screen: AnalyticsScreen, reason: ScreenOpenedReason?): ScreenViewEvent = Companion.create(screen, reason)
    }
}
