/*
 * Maps a deep link that passes matchesHost for the promotion path resource to a PromotionRoute.
 * The promotion id is taken from the link's last path segment.
 */
package ru.dalvoza.presentation.deeplinks

import android.content.Context
import android.content.Intent
import ru.dalvoza.presentation.base.extension.matchesHost
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.RouteMapper

class PromotionRouteParser(private val context: Context) : RouteMapper<Route> {

    override fun mapIntent(intent: Intent): Route? {
        return intent.data?.takeIf {
            it.matchesHost(context, R.string.deep_promotion_path)
        }?.let { uri ->
            // /promotion/<id>: a link without a non-blank id yields no route.
            val promotionId = uri.lastPathSegment.orEmpty()
            // Because let is inline, this return leaves mapIntent. A link that ends at the path
            // resource has no id after it and yields null, and <path>/7 gives promotion id 7.
            if (promotionId.isBlank() || promotionId == context.getString(R.string.deep_promotion_path)) return null
            PromotionRoute(promotionId)
        }
    }
}
