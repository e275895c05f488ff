/*
 * Maps an incoming Intent to a StoriesRoute when its URI matches the stories path resource. The
 * story id is the URI's last path segment; any other Intent maps to null.
 */
package ru.dalvoza.presentation.deeplinks

import android.content.Context
import android.content.Intent
import ru.dalvoza.presentation.base.extension.matchesHost
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.RouteMapper

class StoriesRouteParser(private val context: Context) : RouteMapper<Route> {

    override fun mapIntent(intent: Intent): Route? {
        return intent.data?.takeIf {
            it.matchesHost(context, R.string.deep_stories_path)
        }?.let { uri ->
            // /stories/<id>: a link without a non-blank id yields no route.
            val storyId = uri.lastPathSegment.orEmpty()
            // A link that ends at the stories path itself, with no id after it, has that path as
            // its last segment, so it also yields no route.
            if (storyId.isBlank() || storyId == context.getString(R.string.deep_stories_path)) return null
            StoriesRoute(storyId)
        }
    }
}
