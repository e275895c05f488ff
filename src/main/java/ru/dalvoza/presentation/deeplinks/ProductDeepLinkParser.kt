/*
 * Maps a product deep link to a ProductRoute. The article is the URI's last path segment, and the
 * optional size comes from the "size" query parameter.
 */
package ru.dalvoza.presentation.deeplinks

import android.content.Context
import android.content.Intent
import ru.dalvoza.presentation.base.extension.matchesHost
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.RouteMapper

class ProductDeepLinkParser(private val context: Context) : RouteMapper<Route> {

    override fun mapIntent(intent: Intent): Route? {
        return intent.data?.takeIf {
            it.matchesHost(context, R.string.deep_product_path)
        }?.let { uri ->
            val slug = uri.lastPathSegment.orEmpty()
            val size = uri.getQueryParameter("size")
            // A blank article yields null even when a size is present.
            if (slug.isBlank()) return null

            return ProductRoute(
                article = slug,
                size = size
            )
        }
    }

}
