package events

import ru.dalvoza.analytics.constants.AnalyticsView

/**
 * Everything the app reports to analytics; trackers handle each kind by type.
 */
sealed class AnalyticsEvent {

    /** The part of the app the event comes from; sent with every tracked event. */
    abstract val view: AnalyticsView
}
