/*
 * Maps any intent whose data is an app link for the sales path resource to the SalesRoute
 * singleton; intents without data or with another link give null.
 */
package ru.dalvoza.customer.presentation.route

import android.content.Context
import android.content.Intent
import ru.dalvoza.presentation.base.extension.isAppLink
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.RouteMapper

class SalesLinkParser(
    private val context: Context
): RouteMapper<Route> {

    override fun mapIntent(intent: Intent): Route? =
        intent.data?.let { linkUri ->
            if (isAppLink(linkUri, context, R.string.salesPathName)) SalesRoute else null
        }
}
