package app.api

/**
 * The backend API the analytics events are uploaded to.
 */
typealias AnalyticsApi = analyticsapi.AnalyticsApi
