/*
 * Maps a catalog deep link to a CategoryRoute. The category comes from a query parameter or the
 * path, and optional sort and segment filters come from the query.
 */
package ru.dalvoza.presentation.deeplinks

import android.content.Context
import android.content.Intent
import ru.dalvoza.presentation.base.extension.matchesHost
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.RouteMapper

class CatalogDeepLinkParser(private val context: Context) : RouteMapper<Route> {

    override fun mapIntent(intent: Intent): Route? {
        return intent.data?.takeIf {
            it.matchesHost(context, R.string.deep_catalog_path)
        }?.let { uri ->
            val pathSegments = uri.pathSegments
            // If no segment equals "catalog", indexOfFirst returns -1 and the index becomes 0, so
            // the first segment is used. For /catalog/shoes the index is 1, which gives "shoes".
            val categoryIdOrSlugIndex = pathSegments.indexOfFirst { it == "catalog" } + 1
            // A category query parameter wins over the path. With neither present the value is an
            // empty string, not null.
            val categoryIdOrSlug = uri.getQueryParameter("category")
                ?: pathSegments.getOrNull(categoryIdOrSlugIndex).orEmpty()

            // Repeated segment parameters collapse into a set, so duplicates are dropped.
            val segments = uri.getQueryParameters("segment")?.toSet().orEmpty()
            val sort = uri.getQueryParameter("sort")

            return CategoryRoute(
                categoryIdOrSlug = categoryIdOrSlug,
                sort = sort,
                segments = segments
            )
        }
    }

}
