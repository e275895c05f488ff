/*
 * Reads web links to brand pages and turns the id in their path into a brand route.
 */
package ru.dalvoza.customer.presentation.route

import android.content.Intent
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.RouteMapper

/**
 * Maps the site's brand pages ("https://<site>/brands/<id>") to a [BrandRoute].
 */
class BrandAppLinkParser : RouteMapper<Route> {

    override fun mapIntent(intent: Intent): Route? {
        // A missing URI or any scheme other than http and https gives null.
        val segments = intent.data?.takeIf { it.scheme == "http" || it.scheme == "https" }?.pathSegments ?: return null
        // For example, "/brands/42" gives ["brands", "42"] and BrandRoute("42"), while
        // "/brands/42/x" or "/brands/ " gives null.
        if (segments.size != 2 || segments[0] != "brands" || segments[1].isBlank()) return null
        return BrandRoute(segments[1])
    }
}
