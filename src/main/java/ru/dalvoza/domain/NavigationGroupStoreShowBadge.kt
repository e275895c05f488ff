/*
 * Formats a badge from a profile's last name, first name and phone, then publishes ShowBadge for
 * the bottom navigation held by the Badge intent.
 */
package ru.dalvoza.domain

import text.Badge as BadgeText
import ru.dalvoza.domain.AnalyticsEvent.Action
import ru.dalvoza.domain.AnalyticsEvent.Intent2
import ru.dalvoza.domain.NavigationGroupStoreFactory.ExecutorImpl
import viewmapping.ProfileData

internal class NavigationGroupStoreShowBadge(
    private val store: NavigationGroupStoreFactory,
    private val executor: ExecutorImpl,
    private val intent: Intent2,
) : (ProfileData) -> Unit {
    override fun invoke(data: ProfileData) {
        val lastName = data.lastName
        // Only the phone is null-checked here; orEmpty replaces a null phone with an empty string.
        val phone = data.phone.orEmpty()
        val firstName = data.firstName

        // 2131952148 is a string resource id
        val badge = BadgeText.Formatted(2131952148, lastName, firstName, phone)

        // The cast throws ClassCastException unless the intent is Intent2.Badge.
        val action = Action.ShowBadge(
            bottomNav = (intent as Intent2.Badge).bottomNav,
            badge = badge,
        )

        executor.publish(action)
    }
}
