/*
 * Handles a failure by publishing a ShowBadge action, with a badge from BadgeFactory.create, for
 * the bottom navigation of the Badge intent.
 */
package ru.dalvoza.domain

import text.Badge as BadgeFactory
import ru.dalvoza.domain.AnalyticsEvent.Action
import ru.dalvoza.domain.AnalyticsEvent.Intent2
import ru.dalvoza.domain.NavigationGroupStoreFactory.ExecutorImpl

internal class NavigationGroupStoreShowError(
    private val executor: ExecutorImpl,
    private val intent: Intent2,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        val badge = BadgeFactory.create("")

        // Throws ClassCastException if the intent is not Intent2.Badge.
        val action = Action.ShowBadge(
            bottomNav = (intent as Intent2.Badge).bottomNav,
            badge = badge,
        )

        executor.publish(action)
    }
}
