/*
 * Dagger factory that builds a new TabScreenAnalyticsNotifier on each get call, taking each
 * dependency from its provider at that moment.
 */
package ru.dalvoza.presentation.analytics

import dagger.internal.Factory
import javax.inject.Provider
import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.presentation.base.navigation.NavigationNotificator

class TabScreenAnalyticsNotifierFactory(
    private val analytics: Provider<AnalyticsTracker>,
    private val navigationNotificator: Provider<NavigationNotificator>,
    private val rxSchedulers: Provider<RxSchedulers>,
) : Factory<TabScreenAnalyticsNotifier> {
    /**
     * Nothing is cached here, so two calls give two separate notifiers.
     */
    override fun get(): TabScreenAnalyticsNotifier {
        return TabScreenAnalyticsNotifier(
            analytics = analytics.get(),
            navigationNotificator = navigationNotificator.get(),
            rxSchedulers = rxSchedulers.get()
        )
    }
}
