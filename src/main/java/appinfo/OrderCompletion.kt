package appinfo

import events.UntrackedEvent
import ru.dalvoza.analytics.constants.AnalyticsView
import ru.dalvoza.data.profile.AnalyticsTrackerHolder

/**
 * An order was placed and paid for in this app version; kept for the app's own analytics.
 */
class OrderCompletedEvent(val versionName: String) : UntrackedEvent() {
    override val view: AnalyticsView = AnalyticsView.APP
}

/**
 * Reports a completed order through the app's analytics tracker, as a created order is reported;
 * before CustomerApp has set the tracker there is none to report to, and nothing is sent.
 */
fun ApplicationInfo.onOrderCompleted() {
    AnalyticsTrackerHolder.trackIfSet(OrderCompletedEvent(versionName))
}
