/*
 * Recognises shops links through matchesHost against a path resource and returns a new empty
 * route. It returns null when the intent has no data or the check fails.
 */
package ru.dalvoza.customer.presentation.route

import android.content.Context
import android.content.Intent
import ru.dalvoza.presentation.base.extension.matchesHost
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.RouteMapper

/**
 * Maps "shops" links to a [ShopsRoute]; any other intent gives null.
 */
class ShopsRouteParser(private val context: Context) : RouteMapper<Route> {

    override fun mapIntent(intent: Intent): Route? =
        intent.data
            ?.takeIf { it.matchesHost(context, R.string.deep_shops_path) }
            ?.let { ShopsRoute() }
}
