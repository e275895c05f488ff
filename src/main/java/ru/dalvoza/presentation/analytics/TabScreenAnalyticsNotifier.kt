/*
 * Emits the tab events of one named tab and tracks an analytics event for each one, built by the
 * caller's factory from the reason derived from the event's source. Nothing is tracked until the
 * returned stream is subscribed.
 */
package ru.dalvoza.presentation.analytics

import app.analytics.OpenSource
import app.analytics.toScreenOpenedReason
import io.reactivex.Observable
import events.AnalyticsEvent
import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.analytics.constants.ScreenOpenedReason
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.presentation.base.navigation.NavigationEvent
import ru.dalvoza.presentation.base.navigation.NavigationNotificator

class TabScreenAnalyticsNotifier(
    private val analytics: AnalyticsTracker,
    private val navigationNotificator: NavigationNotificator,
    private val rxSchedulers: RxSchedulers,
) {

    fun notifyAnalyticsAboutTab(tabName: String, eventFactory: (ScreenOpenedReason?) -> AnalyticsEvent): Observable<NavigationEvent.TabEvent> {
        // The seeded TabSwitched with OpenSource.Other makes every subscription track one opening
        // before any real switch, and hide stops subscribers from reaching the source stream.
        return navigationNotificator.tabEvents
            .hide()
            .startWith(NavigationEvent.TabEvent.TabSwitched(tabName, OpenSource.Other))
            .filter { it.tabName == tabName }
            .observeOn(rxSchedulers.mainThreadScheduler())
            .doOnNext { event ->
                val reason = event.source.toScreenOpenedReason()
                // Runs on the main thread because observeOn comes before doOnNext.
                analytics.track(eventFactory(reason))
            }
    }
}
