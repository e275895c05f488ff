package events

import ru.dalvoza.analytics.constants.AnalyticsView

/**
 * The app was opened.
 */
object AppOpenEvent : AnalyticsEvent() {
    override val view: AnalyticsView
        get() = AnalyticsView.APP
}
