/*
 * Maps an incoming intent to OrdersRoute when its data URI matches the orders deep-link pattern
 * kept in string resources; an intent with no data, or a URI that does not match, yields null.
 */
package ru.dalvoza.customer.presentation.route

import android.content.Context
import android.content.Intent
import ru.dalvoza.customer.R
import ru.dalvoza.presentation.base.extension.matches
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.RouteMapper

class OrdersUriParser(
    private val context: Context,
) : RouteMapper<Route> {
    override fun mapIntent(intent: Intent): Route? {
        return intent.data
            ?.takeIf { it.matches(context, R.string.deeplink_orders) }
            ?.let {
                OrdersRoute()
            }
    }
}
