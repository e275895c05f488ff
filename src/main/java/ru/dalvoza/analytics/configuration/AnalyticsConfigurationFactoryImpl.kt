package ru.dalvoza.analytics.configuration

import analyticsdi.AnalyticsConfigurationDelegate
import ru.dalvoza.analytics.domain.AnalyticsConfiguration

/**
 * The assisted factory of the remote configuration provider: the caller gives the default
 * configuration and the registration flag, the delegate supplies the injected data source.
 */
class AnalyticsConfigurationFactoryImpl(
    private val delegateFactory: AnalyticsConfigurationDelegate
) : RemoteConfigAnalyticsConfigurationProvider.RemoteConfigFactory {

    override fun create(
        defaultConfig: AnalyticsConfiguration,
        hasDeviceRegistration: Boolean
    ): RemoteConfigAnalyticsConfigurationProvider = delegateFactory.get(defaultConfig, hasDeviceRegistration)
}
