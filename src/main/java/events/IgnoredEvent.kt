package events

/**
 * Events no tracker sends.
 */
abstract class IgnoredEvent : AnalyticsEvent()
