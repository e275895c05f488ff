package oa

/**
 * An analytics event that turns sending analytics on or off.
 */
interface SetAnalyticsEnabledEvent {
    val enabled: Boolean
}
