package shared

import ru.dalvoza.analytics.Analytics
import ru.dalvoza.data.profile.AnalyticsTrackerHolder

/**
 * Gives the presentation graph the application's analytics tracker, read when asked (the
 * application sets it while building the graph).
 */
class AnalyticsProviderDependenciesImpl {
    fun analytics(): Analytics = AnalyticsTrackerHolder.analyticsTracker
}
