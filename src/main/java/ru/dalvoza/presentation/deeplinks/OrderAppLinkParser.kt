/*
 * Builds an OrderRoute from an http or https link whose path is exactly profile, then orders, then
 * a non-blank id.
 */
package ru.dalvoza.presentation.deeplinks

import android.content.Intent
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.RouteMapper

/**
 * Web links to an order page, https://<site>/profile/orders/<id>
 */
class OrderAppLinkParser : RouteMapper<Route> {

    override fun mapIntent(intent: Intent): Route? {
        val uri = intent.data ?: return null
        if (uri.scheme != "http" && uri.scheme != "https") return null
        val segments = uri.pathSegments
        // Example: /profile/orders/123 gives order id 123. /profile/orders and
        // /profile/orders/123/items both yield null.
        if (segments.size != 3 || segments[0] != "profile" || segments[1] != "orders" || segments[2].isBlank()) return null
        return OrderRoute(segments[2])
    }
}
