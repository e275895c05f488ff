/*
 * Gates events to a composite tracker behind a stored on/off flag, holding events in memory while
 * off and replaying them in arrival order once switched on.
 */
package ru.dalvoza.analytics

import cd.ErrorLogger
import events.AnalyticsEvent
import oa.SetAnalyticsEnabledEvent
import ru.dalvoza.data.storage.KeyValueStorage

/**
 * Трекер, который включает и выключает аналитику по событию [SetAnalyticsEnabledEvent].
 * Пока аналитика выключена, кэширует события и отправляет их, когда она включается.
 */
class CachingAnalyticsTracker(
    private val delegated: CompositeAnalyticsTracker,
    private val storage: KeyValueStorage,
    private val logger: ErrorLogger
) : AnalyticsTracker {

    /**
     * Defaults to off, so events are cached until an enable event arrives; enabled below is
     * delegated to this preference for reads and writes.
     */
    private val enabledPref = storage.getBoolPref(PREF_ANALYTICS_ENABLED, false)
    private var enabled by enabledPref
    /**
     * Kept only in memory and unbounded, so cached events vanish with the process if analytics is
     * never enabled.
     */
    private val cachedEvents = mutableListOf<AnalyticsEvent>()

    override fun track(event: AnalyticsEvent) {
        // The enable event itself is consumed here and never reaches delegated.
        if (event is SetAnalyticsEnabledEvent) {
            logger.log("SetAnalyticsEnabled: ${event.enabled}")
            enabled = event.enabled
            if (enabled) {
                cachedEvents.forEach(delegated::track)
                // Cleared after replay, so a second enable event replays nothing, and disabling
                // leaves the cache as it was.
                cachedEvents.clear()
            }
        } else {
            if (enabled) {
                delegated.track(event)
            } else {
                logger.log("Analytics disabled. putting event into cache $event")
                cachedEvents.add(event)
            }
        }
    }

    private companion object {
        val PREF_ANALYTICS_ENABLED = "PREF_ANALYTICS_ENABLED"
    }
}
