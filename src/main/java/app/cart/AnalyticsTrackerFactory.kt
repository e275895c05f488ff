/*
 * Dagger factory that builds a new CartAnalyticsTracker on each get call, reading the
 * AnalyticsTracker from its provider at that moment.
 */
package app.cart

import dagger.internal.Factory
import dagger.internal.Provider
import ru.dalvoza.analytics.AnalyticsTracker

class AnalyticsTrackerFactory(
    analytics: Provider<AnalyticsTracker>
) : Factory<CartAnalyticsTracker> {

    val analytics: inject.Provider<AnalyticsTracker> = analytics

    override fun get(): CartAnalyticsTracker {
        return CartAnalyticsTracker(analytics.get())
    }
}
