package rawanalytics

/**
 * Sends each raw event to every tracker of its list, in order.
 */
typealias CompositeRawAnalyticsTracker = app.analytics2.CompositeEventTracker
