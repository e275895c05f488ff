/*
 * Invoked with a root router, it builds a home fragment for the banner group named by the route's
 * slug and pushes it forward onto that router.
 */
package ru.dalvoza.customer.presentation.route

import app.buildvars.FeatureRegistryHolder
import app.navigation.ForwardCommand
import router.FragmentIdRouteScreen
import app.navigation.RouterRoot
import ru.dalvoza.HomeFragmentFactory
import ru.dalvoza.domain.promotion.BannerGroupName as BannerPlace
import ru.dalvoza.presentation.base.navigation.deep.Route.RouteSource
import ru.dalvoza.presentation.base.navigation.deep.setRouteSource
import ru.dalvoza.presentation.deeplinks.BannersRoute

internal class OpenBannersGroup(
    private val route: BannersRoute,
    private val source: RouteSource,
) : (RouterRoot) -> Unit {

    override fun invoke(routerRoot: RouterRoot) {
        val place = BannerPlace.CustomPlace(route.bannersGroupSlug)
        // The home factory is fetched from the shared registry on each call, and the slug is
        // wrapped as a custom place rather than a fixed one.
        val fragment = FeatureRegistryHolder.registry.get(HomeFragmentFactory::class.java).createHome(place)
        fragment.setRouteSource(source)
        val screen = FragmentIdRouteScreen.toRoute(fragment)
        routerRoot.execute(ForwardCommand(screen))
    }
}
