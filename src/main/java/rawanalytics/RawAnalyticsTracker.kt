package rawanalytics

/**
 * A tracker that takes an event as its name and a Bundle of parameters.
 */
typealias RawAnalyticsTracker = app.analytics2.EventTracker
