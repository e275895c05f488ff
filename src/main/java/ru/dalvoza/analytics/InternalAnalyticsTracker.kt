package ru.dalvoza.analytics

/**
 * The raw tracker that stores events for the app's own analytics upload.
 */
typealias InternalAnalyticsTracker = DalvozaEventLogger
