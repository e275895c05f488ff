/*
 * Stores a route source in fragment arguments and reads it back as an analytics open source.
 */
package ru.dalvoza.presentation.base.navigation.deep

import app.analytics.OpenSource
import android.os.Bundle
import androidx.fragment.app.Fragment

fun Route.RouteSource.toAnalyticsSource(): OpenSource {
    return when (this) {
        is Route.RouteSource.PushSource -> OpenSource.Push(pushId)
        Route.RouteSource.DeepLinkSource -> OpenSource.Deeplink
    }
}

fun Fragment.getRouteSource(): OpenSource {
    // Missing arguments and a missing source both give Other.
    return (arguments?.getParcelable<Route.RouteSource>("arg_route_source"))
        ?.toAnalyticsSource() ?: OpenSource.Other
}

fun Fragment.setRouteSource(routeSource: Route.RouteSource) {
    (arguments ?: Bundle()).also {
        it.putParcelable("arg_route_source", routeSource)
    }.also {
        arguments = it
    }
}
