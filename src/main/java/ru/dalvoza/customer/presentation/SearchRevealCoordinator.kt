/*
 * Opens the catalog search screen with a circular reveal animation. The catalog navigator is
 * resolved from the global feature registry and the search screen is created for the query. The
 * requested side is mapped onto the transition's side, and the screen is then opened on the given
 * router with the flag true.
 */
package ru.dalvoza.customer.presentation

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import app.navigation.RouterRoot
import app.navigation.toRoute
import app.buildvars.FeatureRegistryHolder
import ru.dalvoza.CatalogCoordinator
import ru.dalvoza.CatalogNavigator as CatalogRouter
import ru.dalvoza.presentation.animation.transition.CircularRevealTransition

class SearchRevealCoordinator : CatalogCoordinator {

  /**
   * Because this is delegated, the registry is queried on every access instead of being cached.
   */
  private val catalogRouter by CatalogRouterResolver

  override fun showSearch(router: RouterRoot, appearSide: CatalogCoordinator.SearchAppearSide, query: String) {
    val screen = catalogRouter.createSearchScreen(query)

    // This when is an expression, so it must be exhaustive: a new SearchAppearSide value will not
    // compile until it is mapped here.
    val side = when (appearSide) {
      CatalogCoordinator.SearchAppearSide.LEFT -> CircularRevealTransition.AppearSide.LEFT
      CatalogCoordinator.SearchAppearSide.RIGHT -> CircularRevealTransition.AppearSide.RIGHT
    }
    screen.enterTransition = CircularRevealTransition(appearSide = side)

    androidx.compose.foundation.text.NavigationHelper.navigateTo(screen.toRoute(), true, router)
  }

  object CatalogRouterResolver : ReadOnlyProperty<Any?, CatalogRouter> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): CatalogRouter {
      return FeatureRegistryHolder.registry.getFeature(CatalogRouter::class.java)
    }
  }
}
