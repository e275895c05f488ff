package events

/**
 * Events kept for the app's own analytics only; the Bundle trackers send nothing for them.
 */
abstract class UntrackedEvent : AnalyticsEvent()
