package tracking

import app.buildvars.BuildConfig
import events.UntrackedEvent
import ru.dalvoza.analytics.constants.AnalyticsView
import ru.dalvoza.data.profile.AnalyticsTrackerHolder

/**
 * An order was created in this app version; kept for the app's own analytics.
 */
class OrderCreatedEvent(val versionName: String) : UntrackedEvent() {
    override val view: AnalyticsView = AnalyticsView.APP
}

/**
 * Reports a created order through the app's analytics tracker; before CustomerApp has set the
 * tracker there is none to report to, and nothing is sent.
 */
fun BuildConfig.trackCreatedOrder() {
    AnalyticsTrackerHolder.trackIfSet(OrderCreatedEvent(versionName))
}
