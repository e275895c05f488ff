/*
 * Turns incoming link and push-click intents into routes and opens them. register fills a list
 * before any intent arrives. resolveRoute asks the registered mappers for a route, and
 * handleIntent adds push parsing, fallbacks and analytics around that. navigate then sends the
 * route to the route unit host or to the first matching navigator.
 */
package ru.dalvoza.presentation.base.navigation.deep

import android.content.Intent
import android.net.Uri
import app.buildvars.BuildConfig
import events.CampaignEvent
import extensions.toMap
import push.PushHandler
import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.analytics.constants.CampaignSource
import ru.dalvoza.analytics.presentation.Campaign
import ru.dalvoza.analytics.presentation.DeepLinkCampaign
import ru.dalvoza.analytics.presentation.toCampaignEvent
import ru.dalvoza.presentation.base.navigation.deep.Route.RouteSource

class DeepNavigationHandler(
    private val analytics: AnalyticsTracker,
    private val applicationInfo: BuildConfig,
    private val pushHandler: PushHandler,
    private val routeUnit: RouteUnitDelegate?,
    private val pushIdListener: PushIdListener?,
    private val beforeNavigate: () -> Unit,
    private val maybeStartActivity: (Intent) -> Unit,
    private val maybeHandleShortLink: (Uri) -> Unit,
    private val maybeOpenPromotionPopup: (slug: String) -> Unit,
) {

    /**
     * Binds a route class to the navigator that opens it and the mappers that build it.
     */
    class Registration<T : Route>(
        val routeClass: Class<out T>,
        val navigator: RouteNavigator<T>,
        val mappers: List<RouteMapper<out T>>
    )

    /**
     * The order of this list decides which mapper wins in resolveRoute and which navigator
     * navigate picks.
     */
    private val registrations = mutableListOf<Registration<*>>()
    fun <T : Route> register(
        routeClass: Class<out T>,
        navigator: RouteNavigator<T>,
        mappers: List<RouteMapper<out T>>
    ) {
        /**
         * check throws IllegalStateException when the same class is registered a second time, but
         * a subclass of a registered class still passes.
         */
        check(registrations.none { it.routeClass == routeClass }) {
            "$routeClass already exist"
        }
        registrations += Registration(routeClass, navigator, mappers)
    }

    fun resolveRoute(intent: Intent): Route? {
        // Links whose host is not in the flavor's allowed list resolve to no route.
        // An intent without a link (a push's start intent with its extras) goes to the mappers as it is.
        val data = intent.data
        // Only links to one of the application's own hosts are mapped to routes
        val isAllowedAction = data == null ||
            applicationInfo.flavor.allowedHosts.any { it.equals(data.host, ignoreCase = true) }

        if (!isAllowedAction) {
            return null
        }
        // Mappers are asked in registration order, and the first non-null route is returned.
        registrations.forEach { reg ->
            reg.mappers.forEach { mapper ->
                val route = mapper.mapIntent(intent)
                if (route != null) return route
            }
        }

        return null
    }

    fun handleIntent(intent: Intent) {
        val isPushClick = intent.action == "app.galnorex.store.demo.action.PUSH_CLICK"

        val parsedIntent = if (isPushClick) {
            // Each extra value becomes its toString and a null value stays null, so an Int 5
            // reaches the parser as "5".
            val extrasMap = intent.extras?.toMap().orEmpty().mapValues { it.value?.toString() }
            val data = pushHandler.parse(extrasMap)
            pushHandler.toIntent(data)
        } else {
            null
        }

        // A push intent that maps to no route is started as an activity, and analytics and
        // navigation are skipped.
        if (parsedIntent != null && resolveRoute(parsedIntent) == null) {
            maybeStartActivity.invoke(parsedIntent)
            return
        }

        val finalIntent = parsedIntent ?: intent
        val uri = finalIntent.data

        val resolvedRoute = resolveRoute(finalIntent)
        // With no route, a link goes to short-link handling, and an intent without a link stops
        // here.
        if (resolvedRoute == null) {
            val uri = finalIntent.data ?: return
            maybeHandleShortLink.invoke(uri)
            return
        }

        val pushId = finalIntent.getStringExtra("ru.dalvoza.presentation.extra.PUSH_ID")
        // The push id extra that withPushId sets is all it takes to mark the source as a push.
        val routeSource = if (pushId != null) {
            RouteSource.PushSource(pushId)
        } else {
            RouteSource.DeepLinkSource
        }

        if (uri != null) {
            val campaign = Campaign.CampaignParser.fromUri(uri)
            // This event is tracked only when a campaign is parsed, while the deep link event
            // below is tracked for every link.
            if (campaign != null) {
                analytics.track(campaign.toCampaignEvent(pushId, routeSource.toCampaignSource()))
            }
            val deepLinkCampaign = DeepLinkCampaign.fromUri(uri)
            analytics.track(
                CampaignEvent(
                    deepLinkCampaign.name,
                    deepLinkCampaign.params,
                    pushId,
                    routeSource.toCampaignSource()
                )
            )
        }
        beforeNavigate()
        navigate(resolvedRoute, routeSource)

        // The popup opens after navigation, and only when the link has this query parameter.
        val promotionSlug = uri?.getQueryParameter("popup_promotion_slug")
            ?: return
        maybeOpenPromotionPopup.invoke(promotionSlug)
    }

    fun navigate(route: Route, routeSource: RouteSource) {
        // Picks the first registration whose class is the route's class or one of its supertypes.
        val registration = registrations.firstOrNull {
            it.routeClass.isAssignableFrom(route::class.java)
        }

        // When the host is available it takes route units, and then neither the push id listener
        // nor a navigator is called.
        if (route is RouteUnit) {
            val host = routeUnit?.host
            if (host != null && host.isAvailable()) {
                host.navigateTo(route, routeSource)
                return
            }
        }

        (routeSource as? RouteSource.PushSource)?.pushId?.let {
            pushIdListener?.onPushId(it)
        }

        // If no registration matches, nothing is navigated.
        @Suppress("UNCHECKED_CAST")
        (registration?.navigator as? RouteNavigator<Route>)
            ?.navigate(route, routeSource)
    }
}

private fun RouteSource.toCampaignSource(): CampaignSource {
    return when (this) {
        is RouteSource.PushSource -> CampaignSource.PUSH
        RouteSource.DeepLinkSource -> CampaignSource.DEEPLINK
    }
}
