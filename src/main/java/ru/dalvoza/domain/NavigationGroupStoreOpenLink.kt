/*
 * Builds a Navigate action from a link and publishes it through the executor, for the bottom
 * navigation held by the Link intent. Guest users are tracked and get Source.Online, while all
 * other users get Source.Offline.
 */
package ru.dalvoza.domain

import source.Source
import ru.dalvoza.core.buildvars.ApplicationType
import ru.dalvoza.domain.AnalyticsEvent.Action
import ru.dalvoza.domain.AnalyticsEvent.Intent2
import ru.dalvoza.domain.NavigationGroupStoreFactory.ExecutorImpl

internal class NavigationGroupStoreOpenLink(
    private val store: NavigationGroupStoreFactory,
    private val executor: ExecutorImpl,
    private val intent: Intent2,
) : (String) -> Unit {
    override fun invoke(link: String) {
        // The https scheme is always prepended, so callers pass the link without one.
        val prefixedLink = "https://$link"

        val currentBottomNav = (intent as Intent2.Link).bottomNav
        val isUserGuest = currentBottomNav.isUserGuest

        val source =
            if (isUserGuest) {
                store.tracker.track()
                val applicationType = ApplicationType.CUSTOMER
                Source.Online
            } else {
                Source.Offline
            }

        val action = Action.Navigate(currentBottomNav, prefixedLink, source)

        executor.publish(action)
    }
}
