package ru.dalvoza.analytics

import events.AnalyticsEvent

/**
 * Общий интерфейс для всех классов отправки аналитики.
 */
interface AnalyticsTracker {
    /**
     * Called for every event; an implementation may ignore kinds it doesn't handle.
     */
    fun track(event: AnalyticsEvent)
}
