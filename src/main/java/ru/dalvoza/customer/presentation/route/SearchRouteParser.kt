/*
 * Reads search links in two checks, first the link match and then a non-blank q parameter; only
 * when both pass is the query wrapped in a route.
 */
package ru.dalvoza.customer.presentation.route

import android.content.Context
import android.content.Intent
import ru.dalvoza.presentation.base.extension.matchesHost
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.RouteMapper

/**
 * Maps "search?q=..." links to a [SearchRoute]; a link without a query gives null.
 */
class SearchRouteParser(private val context: Context) : RouteMapper<Route> {

    override fun mapIntent(intent: Intent): Route? {
        val uri = intent.data?.takeIf { it.matchesHost(context, R.string.deep_search_path) } ?: return null
        // The parameter is decoded, so "?q=%20" becomes a blank string and gives null, just like a
        // missing q.
        val query = uri.getQueryParameter("q")?.takeIf { it.isNotBlank() } ?: return null
        return SearchRoute(query)
    }
}
