package analytics

/**
 * Module object of the analytics component.
 */
typealias AnalyticsModule = analytics.di.AnalyticsModule
