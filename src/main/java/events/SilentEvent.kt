package events

import ru.dalvoza.analytics.constants.AnalyticsView

/**
 * Events that only some trackers act on (user and client ids, the analytics switch); the
 * Bundle trackers send nothing for them.
 */
abstract class SilentEvent : AnalyticsEvent() {
    override val view: AnalyticsView
        get() = AnalyticsView.APP
}
