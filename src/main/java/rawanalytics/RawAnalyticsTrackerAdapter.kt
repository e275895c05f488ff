package rawanalytics

/**
 * Turns each AnalyticsEvent into a name and a Bundle and hands both to the raw trackers.
 */
internal typealias RawAnalyticsTrackerAdapter = app.analytics2.BundleEventTracker
