/*
 * Looks up RegionScreenFactory in the feature registry passed to the constructor, builds its
 * select fragment and navigates the supplied router to that route, passing false as the flag.
 */
package ru.dalvoza.customer.presentation

import app.navigation.RouterRoot
import app.navigation.toRoute
import app.buildvars.FeatureRegistry
import ru.dalvoza.RouterHolder
import ru.dalvoza.region.select.RegionScreenFactory

class RegionSelectFlow(private val featureRouters: FeatureRegistry) : RouterHolder {

  override fun provideRouter(router: RouterRoot) {
    val screen: RegionScreenFactory = featureRouters.getFeature(RegionScreenFactory::class.java)
    val fragment = screen.createSelectFragment()
    androidx.compose.foundation.text.NavigationHelper.navigateTo(fragment.toRoute(), false, router)
  }
}
