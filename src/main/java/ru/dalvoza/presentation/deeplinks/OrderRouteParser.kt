/*
 * Maps a deep link that passes matchesHost for the order path resource to an OrderRoute. The order
 * id is taken from the link's last path segment.
 */
package ru.dalvoza.presentation.deeplinks

import android.content.Context
import android.content.Intent
import ru.dalvoza.presentation.base.extension.matchesHost
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.RouteMapper

class OrderRouteParser(private val context: Context) : RouteMapper<Route> {

    override fun mapIntent(intent: Intent): Route? {
        return intent.data?.takeIf {
            it.matchesHost(context, R.string.deep_order_path)
        }?.let { uri ->
            // /order/<id>: a link without a non-blank id yields no route.
            val orderId = uri.lastPathSegment.orEmpty()
            // Because let is inline, this return leaves mapIntent. A link whose last segment is
            // the path resource itself yields null, and <path>/55 gives order id 55.
            if (orderId.isBlank() || orderId == context.getString(R.string.deep_order_path)) return null
            OrderRoute(orderId)
        }
    }
}
