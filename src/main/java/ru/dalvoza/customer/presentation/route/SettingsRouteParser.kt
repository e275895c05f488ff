/*
 * Matches settings links by host alone, case-insensitively, without looking at the scheme or path.
 */
package ru.dalvoza.customer.presentation.route

import android.content.Intent
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.RouteMapper

/**
 * Maps app links whose host is "settings" to a [SettingsRoute].
 */
class SettingsRouteParser : RouteMapper<Route> {

    /**
     * A host of "SETTINGS" matches; a URI with no host gives false, because a null receiver equals
     * only null.
     */
    override fun mapIntent(intent: Intent): Route? =
        intent.data?.takeIf { it.host.equals(SETTINGS_HOST, ignoreCase = true) }?.let { SettingsRoute() }

    private companion object {
        const val SETTINGS_HOST = "settings"
    }
}
