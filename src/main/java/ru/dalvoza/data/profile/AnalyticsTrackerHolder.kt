package ru.dalvoza.data.profile

import ru.dalvoza.analytics.AnalyticsTracker

/**
 * The app-wide analytics tracker; CustomerApp sets it while building the graph, before anything reads it.
 */
object AnalyticsTrackerHolder {
    lateinit var analyticsTracker: AnalyticsTracker
}
