package ru.dalvoza

import ru.dalvoza.customer.presentation.SearchFeatureConfig.SearchFeatureOptions
import ru.dalvoza.customer.presentation.SearchFeatureConfig.SearchScreenSettings

/**
 * Both properties return nested types of SearchFeatureConfig.
 */
interface CustomerRouteProvider {
    val customerRouter: SearchScreenSettings

    val customerFlowRouter: SearchFeatureOptions
}
