/*
 * Reads direct-purchase deep links and takes the route's values from the query parameters. Any
 * required value that is missing or blank gives null.
 */
package ru.dalvoza.customer.presentation.route

import android.content.Context
import android.content.Intent
import ru.dalvoza.presentation.base.extension.matchesHost
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.RouteMapper

/**
 * Maps "cart_direct?barcode=..&product=..&size=..&shop=.." links to a [CartDirectRoute]; a link
 * without a barcode, product or shop gives null.
 */
class CartDirectRouteParser(private val context: Context) : RouteMapper<Route> {

    override fun mapIntent(intent: Intent): Route? {
        val uri = intent.data?.takeIf { it.matchesHost(context, R.string.deep_cart_direct_path) } ?: return null
        // Each of the three required parameters must be present and not blank; for example,
        // "cart_direct?barcode=1&shop=2" has no product and gives null.
        val barcode = uri.getQueryParameter("barcode")?.takeIf { it.isNotBlank() } ?: return null
        val productId = uri.getQueryParameter("product")?.takeIf { it.isNotBlank() } ?: return null
        val shopId = uri.getQueryParameter("shop")?.takeIf { it.isNotBlank() } ?: return null
        // The size is optional: when it is missing, the route gets an empty string.
        return CartDirectRoute(barcode, productId, uri.getQueryParameter("size").orEmpty(), shopId)
    }
}
