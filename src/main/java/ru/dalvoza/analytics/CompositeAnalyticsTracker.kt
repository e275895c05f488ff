/*
 * Fans each event out to every tracker in list order, synchronously.
 */
package ru.dalvoza.analytics

import events.AnalyticsEvent

class CompositeAnalyticsTracker(private val trackers: List<AnalyticsTracker>) : AnalyticsTracker {

    override fun track(event: AnalyticsEvent) {
        trackers.forEach { it.track(event) }
    }
}
