package ru.dalvoza.analytics.install

/**
 * Reports the campaign of the install referrer link to analytics.
 */
typealias AnalyticsInstallTracker = AnalyticsReferrerHandler
