/*
 * Reads "brand" deep links and uses the path's last segment as the brand id.
 */
package ru.dalvoza.customer.presentation.route

import android.content.Context
import android.content.Intent
import ru.dalvoza.presentation.base.extension.matchesHost
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.RouteMapper

/**
 * Maps "brand/<id>" links to a [BrandRoute]; a link without an id gives null.
 */
class BrandRouteParser(private val context: Context) : RouteMapper<Route> {

    override fun mapIntent(intent: Intent): Route? {
        val uri = intent.data?.takeIf { it.matchesHost(context, R.string.deep_brand_path) } ?: return null
        // A link that ends at "brand" itself has no id; for example, ".../brand/15" gives "15",
        // and ".../brand" gives null.
        val brandId = uri.lastPathSegment?.takeIf { it.isNotBlank() && it != "brand" } ?: return null
        return BrandRoute(brandId)
    }
}
