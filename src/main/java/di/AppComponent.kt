package di

/**
 * Module object of the analytics component, as the analytics service names it.
 */
typealias AppComponent = analytics.di.AnalyticsModule
