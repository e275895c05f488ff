/*
 * Maps an intent whose data URI matches the reclamation details pattern to a route holding the
 * URI's last path segment. A missing URI, a URI that does not match, no path or a blank segment
 * gives null.
 */
package ru.dalvoza.customer.presentation.route

import android.content.Context
import android.content.Intent
import ru.dalvoza.customer.R
import ru.dalvoza.presentation.base.extension.matches
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.RouteMapper

class ReclamationUriParser(
    private val context: Context,
) : RouteMapper<Route> {
    override fun mapIntent(intent: Intent): Route? {
        return intent.data
            ?.takeIf { it.matches(context, R.string.deeplink_reclamation_details) }
            ?.lastPathSegment
            ?.takeIf { it.isNotBlank() }
            ?.let {
                ReclamationRoute(it)
            }
    }
}
