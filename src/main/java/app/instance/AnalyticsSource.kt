package app.instance

/**
 * What InstanceHolder keeps.
 */
interface AnalyticsSource
