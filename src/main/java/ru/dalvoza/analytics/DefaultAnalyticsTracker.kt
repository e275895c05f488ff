package ru.dalvoza.analytics

/**
 * The app's tracker: forwards events while analytics is enabled and keeps them until then.
 */
typealias DefaultAnalyticsTracker = CachingAnalyticsTracker
