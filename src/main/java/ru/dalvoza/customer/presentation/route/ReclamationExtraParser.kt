/*
 * Builds a reclamation route from an intent extra rather than from the URI: a missing extra gives
 * null, and an extra that is present but null or blank also gives null.
 */
package ru.dalvoza.customer.presentation.route

import android.content.Intent
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.RouteMapper

class ReclamationExtraParser : RouteMapper<Route> {

    override fun mapIntent(intent: Intent): Route? {
        return if (intent.hasExtra("extra.RECLAMATION_ID")) {
            // For example, a value of " " yields null, while "15" yields ReclamationRoute("15").
            intent.getStringExtra("extra.RECLAMATION_ID")
                .orEmpty()
                .takeIf { it.isNotBlank() }
                ?.let {
                    ReclamationRoute(it)
                }
        } else {
            null
        }
    }
}
