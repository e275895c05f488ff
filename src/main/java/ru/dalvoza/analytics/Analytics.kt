package ru.dalvoza.analytics

/**
 * The tracker the domain and presentation code report events to.
 */
typealias Analytics = AnalyticsTracker
