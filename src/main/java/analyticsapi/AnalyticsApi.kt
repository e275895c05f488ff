package analyticsapi

/**
 * The backend API the analytics events are uploaded to.
 */
interface AnalyticsApi
