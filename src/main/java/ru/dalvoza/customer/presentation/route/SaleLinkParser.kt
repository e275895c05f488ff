/*
 * Turns an incoming app link that matches the sale path resource into a SaleRoute carrying the
 * link's last path segment; any other intent maps to null.
 */
package ru.dalvoza.customer.presentation.route

import android.content.Context
import android.content.Intent
import ru.dalvoza.presentation.base.extension.isAppLink
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.RouteMapper

class SaleLinkParser(
    private val context: Context
) : RouteMapper<Route> {

    /**
     * An intent without data gives null. A null or whitespace-only last segment also gives null,
     * never a SaleRoute with an empty id.
     */
    override fun mapIntent(intent: Intent): Route? =
        intent.data?.let { linkUri ->
            if (isAppLink(linkUri, context, R.string.salePathName)) {
                (linkUri.lastPathSegment ?: "").takeIf { it.isNotBlank() }?.let(::SaleRoute)
            } else {
                null
            }
        }
}
