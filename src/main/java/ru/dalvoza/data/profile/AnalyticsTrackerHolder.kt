package ru.dalvoza.data.profile

import events.AnalyticsEvent
import ru.dalvoza.analytics.AnalyticsTracker

/**
 * The app-wide analytics tracker; CustomerApp sets it while building the graph, before anything reads it.
 */
object AnalyticsTrackerHolder {
    lateinit var analyticsTracker: AnalyticsTracker

    /** Tracks [event] once CustomerApp has set the tracker; before that there is none to report to. */
    fun trackIfSet(event: AnalyticsEvent) {
        if (::analyticsTracker.isInitialized) analyticsTracker.track(event)
    }
}
