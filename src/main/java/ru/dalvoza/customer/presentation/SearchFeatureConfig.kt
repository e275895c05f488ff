/*
 * Supplies catalog search configuration: a settings object with a transparent screen style and an
 * options object with no members of its own. Each is created once per instance and returned by its
 * getter.
 */
package ru.dalvoza.customer.presentation

import ru.dalvoza.CatalogFeatureConfig
import ru.dalvoza.CustomerRouteProvider

class SearchFeatureConfig : CustomerRouteProvider {

  private val screenSettings = SearchScreenSettings()
  private val featureOptions = SearchFeatureOptions()

  override val customerRouter: SearchScreenSettings
    get() = screenSettings
  override val customerFlowRouter: SearchFeatureOptions
    get() = featureOptions

  class SearchFeatureOptions : CatalogFeatureConfig.SearchFeatureConfig

  class SearchScreenSettings : CatalogFeatureConfig.SearchScreenConfig {
    override val screenStyle: CatalogFeatureConfig.SearchScreenConfig.ScreenStyle =
        CatalogFeatureConfig.SearchScreenConfig.ScreenStyle.TRANSPARENT
  }
}
