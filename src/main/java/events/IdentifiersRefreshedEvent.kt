package events

import ru.dalvoza.analytics.constants.AnalyticsView

/**
 * The device identifiers were refreshed.
 */
class IdentifiersRefreshedEvent : UntrackedEvent() {
    override val view: AnalyticsView = AnalyticsView.APP
}
