/*
 * Reads shop links: after the link check, the last path segment of the URI becomes the shop id.
 */
package ru.dalvoza.customer.presentation.route

import android.content.Context
import android.content.Intent
import ru.dalvoza.presentation.base.extension.matchesHost
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.RouteMapper

/**
 * Maps "shop/<id>" links to a [ShopRoute]; a link without an id gives null.
 */
class ShopRouteParser(private val context: Context) : RouteMapper<Route> {

    override fun mapIntent(intent: Intent): Route? {
        val uri = intent.data?.takeIf { it.matchesHost(context, R.string.deep_shop_path) } ?: return null
        // For "/shop/42" the id is "42"; a bare "/shop" leaves "shop" as the last segment, and
        // that is rejected.
        val shopId = uri.lastPathSegment?.takeIf { it.isNotBlank() && it != "shop" } ?: return null
        return ShopRoute(shopId)
    }
}
