package events

import ru.dalvoza.analytics.constants.AnalyticsView

/**
 * A view was clicked.
 */
data class ViewClickEvent(override val view: AnalyticsView) : AnalyticsEvent()
