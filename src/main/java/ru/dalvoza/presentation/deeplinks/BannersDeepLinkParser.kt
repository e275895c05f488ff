/*
 * Turns an intent whose data URI matches the banners deep-link host into a BannersRoute keyed by
 * the URI's last path segment. Any other intent yields null.
 */
package ru.dalvoza.presentation.deeplinks

import android.content.Context
import android.content.Intent
import ru.dalvoza.presentation.base.extension.matchesHost
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.RouteMapper

class BannersDeepLinkParser(private val context: Context) : RouteMapper<Route> {

    override fun mapIntent(intent: Intent): Route? {
        return intent.data?.takeIf {
            it.matchesHost(context, R.string.deep_banner_path)
        }?.let { uri ->
            val slug = uri.lastPathSegment.orEmpty()
            // A missing or blank last segment also yields null.
            if (slug.isBlank()) return null

            return BannersRoute(bannersGroupSlug = slug)
        }
    }
}
