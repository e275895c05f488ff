/*
 * Accepts only http or https links. The path must be exactly collections followed by a non-blank
 * id or slug; the host is not compared.
 */
package ru.dalvoza.presentation.deeplinks

import android.content.Intent
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.RouteMapper

/**
 * Web links to a collection page, https://<site>/collections/<id or slug>?segment=..&sort=..
 */
class CollectionAppLinkParser : RouteMapper<Route> {

    override fun mapIntent(intent: Intent): Route? {
        val uri = intent.data ?: return null
        if (uri.scheme != "http" && uri.scheme != "https") return null
        val segments = uri.pathSegments
        // Example: /collections/sale?segment=a&segment=a&sort=price gives idOrSlug sale, segments
        // {a} (toSet merges the duplicates) and sort price. /collections alone yields null, and so
        // does /collections/sale/x.
        if (segments.size != 2 || segments[0] != "collections" || segments[1].isBlank()) return null
        return CollectionRoute(
            idOrSlug = segments[1],
            segments = uri.getQueryParameters("segment").orEmpty().toSet(),
            sort = uri.getQueryParameter("sort")
        )
    }
}
