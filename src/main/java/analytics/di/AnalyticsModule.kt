package analytics.di

/**
 * Module object of the analytics component; carries no state.
 */
class AnalyticsModule
