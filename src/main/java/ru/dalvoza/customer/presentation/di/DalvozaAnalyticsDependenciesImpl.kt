package ru.dalvoza.customer.presentation.di

import analytics.di.AppDependencies
import appdi.PresentationDependencies
import appinfo.isDebugBuild
import customerdata.CustomerDataComponent
import ru.dalvoza.analytics.configuration.DeviceRegistrationAwareAnalyticsConfigurationProvider
import ru.dalvoza.analytics.configuration.RemoteConfigAnalyticsConfigurationProvider
import ru.dalvoza.analytics.domain.AnalyticsConfiguration

/**
 * What the analytics sender needs: the app's dependencies, plus the customer components the app
 * built, which supply the analytics configuration, the device's registration state and the
 * registration chain run before events are sent.
 */
class DalvozaAnalyticsDependenciesImpl(
    private val appDependencies: AppDependencies,
    val configurationProviderFactory: RemoteConfigAnalyticsConfigurationProvider.RemoteConfigFactory,
    val presentationDependencies: PresentationDependencies,
    val customerComponent: CustomerComponent,
    val customerData: CustomerDataComponent,
) : AppDependencies by appDependencies {

    /**
     * Built once: the remote configuration (debug builds always gather and send) wrapped so that
     * analytics wait for the device's registration.
     */
    private val configuration: DeviceRegistrationAwareAnalyticsConfigurationProvider by lazy {
        DeviceRegistrationAwareAnalyticsConfigurationProvider(
            customerData.registration,
            configurationProviderFactory.create(AnalyticsConfiguration(), appDependencies.buildConfig.isDebugBuild)
        )
    }

    override fun analyticsConfiguration(): DeviceRegistrationAwareAnalyticsConfigurationProvider = configuration

    override fun customerDataComponent(): DomainSettingsProvider = DomainSettingsProvider(customerData)

    override fun customerPresentationComponent(): CompletableProvider = CompletableProvider(customerComponent)
}
