/*
 * Turns web links to a product page into a product route. It checks the scheme first, then the
 * path shape, then reads the optional size parameter.
 */
package ru.dalvoza.customer.presentation.route

import android.content.Intent
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.RouteMapper
import ru.dalvoza.presentation.deeplinks.ProductRoute

/**
 * Maps the site's product pages ("https://<site>/product/<article>?size=...") to a [ProductRoute].
 */
class ProductAppLinkParser : RouteMapper<Route> {

    override fun mapIntent(intent: Intent): Route? {
        val uri = intent.data?.takeIf { it.scheme == "http" || it.scheme == "https" } ?: return null
        val segments = uri.pathSegments
        // Exactly two segments are needed: "/product/123" passes with article "123", while
        // "/product" or "/product/123/reviews" gives null.
        if (segments.size != 2 || segments[0] != "product" || segments[1].isBlank()) return null
        return ProductRoute(article = segments[1], size = uri.getQueryParameter("size"))
    }
}
