package ru.dalvoza.customer.presentation.route

import android.content.Context
import android.content.Intent
import ru.dalvoza.presentation.base.extension.matchesHost
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.RouteMapper

/**
 * Maps links to the "catalog_groups" section to a [CatalogRoute]; any other intent gives null.
 */
class CatalogRouteParser(private val context: Context) : RouteMapper<Route> {

    override fun mapIntent(intent: Intent): Route? =
        intent.data
            ?.takeIf { it.matchesHost(context, R.string.deep_catalog_groups_path) }
            ?.let { CatalogRoute() }
}
