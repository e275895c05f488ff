package ru.dalvoza.presentation.deeplinks

import android.content.Context
import android.content.Intent
import ru.dalvoza.presentation.base.extension.matchesHost
import ru.dalvoza.presentation.base.navigation.deep.Route
import ru.dalvoza.presentation.base.navigation.deep.RouteMapper

class WebPageRouteParser(private val context: Context) : RouteMapper<Route> {

    override fun mapIntent(intent: Intent): Route? {
        return intent.data?.takeIf {
            it.matchesHost(context, R.string.deep_webpage_path)
        }?.let { uri ->
            // The page to open is the url query parameter; without one there is no route.
            val url = uri.getQueryParameter("url")
            if (url.isNullOrBlank()) return null
            WebPageRoute(url)
        }
    }
}
