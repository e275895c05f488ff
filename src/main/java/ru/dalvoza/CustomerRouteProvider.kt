package ru.dalvoza

import ru.dalvoza.customer.presentation.CustomerNavigation.SearchFeatureOptions
import ru.dalvoza.customer.presentation.CustomerNavigation.SearchScreenSettings

/**
 * Both methods return nested types of CustomerNavigation.
 */
interface CustomerRouteProvider {
    fun getCustomerRouter(): SearchScreenSettings

    fun getCustomerFlowRouter(): SearchFeatureOptions
}
