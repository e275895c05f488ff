package ru.dalvoza

import ru.dalvoza.customer.presentation.SearchFeatureConfig

/**
 * The catalog's configuration in the customer app, read from the search settings.
 */
class CatalogFeature : CatalogFeatureConfigProvider {

    private val searchSettings = SearchFeatureConfig()

    override val config: CatalogFeatureConfig = object : CatalogFeatureConfig {
        override val searchScreenConfig: CatalogFeatureConfig.SearchScreenConfig = searchSettings.customerRouter
        override val searchFeatureConfig: CatalogFeatureConfig.SearchFeatureConfig = searchSettings.customerFlowRouter
    }
}
