package ru.dalvoza.customer.presentation.di

import analytics.di.AppDependencies
import appdi.PresentationDependencies
import customerdata.CustomerDataComponent
import ru.dalvoza.analytics.configuration.DeviceRegistrationAwareAnalyticsConfigurationProvider
import ru.dalvoza.analytics.configuration.RemoteConfigAnalyticsConfigurationProvider

/**
 * What the analytics sender needs: the app's dependencies, plus the customer components the app
 * built, kept for the analytics parts that read them.
 */
class DalvozaAnalyticsDependenciesImpl(
    private val appDependencies: AppDependencies,
    val configurationProviderFactory: RemoteConfigAnalyticsConfigurationProvider.RemoteConfigFactory,
    val presentationDependencies: PresentationDependencies,
    val customerComponent: CustomerComponent,
    val customerData: CustomerDataComponent,
) : AppDependencies by appDependencies {

    /**
     * Built once; the app's own provider decides when analytics are gathered and sent.
     */
    private val configuration: DeviceRegistrationAwareAnalyticsConfigurationProvider by lazy {
        appDependencies.analyticsConfiguration()
    }

    override fun analyticsConfiguration(): DeviceRegistrationAwareAnalyticsConfigurationProvider = configuration
}
