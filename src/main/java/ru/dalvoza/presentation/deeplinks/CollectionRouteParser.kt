/*
 * Maps a deep link that passes matchesHost for the collection path resource to a CollectionRoute.
 * The id or slug comes from the last path segment, and the filters and sort come from the query.
 */
package ru.dalvoza.presentation.deeplinks

import android.content.Context
import android.content.Intent
import ru.dalvoza.presentation.base.extension.matchesHost
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.RouteMapper

class CollectionRouteParser(private val context: Context) : RouteMapper<Route> {

    override fun mapIntent(intent: Intent): Route? {
        return intent.data?.takeIf {
            it.matchesHost(context, R.string.deep_collection_path)
        }?.let { uri ->
            // /collection/<id or slug>?segment=..&sort=..; a link without an id yields no route.
            val idOrSlug = uri.lastPathSegment.orEmpty()
            // let is inline, so this return leaves mapIntent itself. A link that ends at the path
            // resource has that path as its last segment, so it is rejected here. A link like
            // <path>/42?segment=a gives id 42 and segments {a}.
            if (idOrSlug.isBlank() || idOrSlug == context.getString(R.string.deep_collection_path)) return null
            CollectionRoute(
                idOrSlug = idOrSlug,
                segments = uri.getQueryParameters("segment").orEmpty().toSet(),
                sort = uri.getQueryParameter("sort")
            )
        }
    }
}
