/*
 * Combines the remote analytics configuration with a flag derived from the device registration's
 * customer id, and maps the pair into the configuration that callers receive. The zip emits only
 * after both sources succeed, and an error from either one fails the whole result.
 */
package ru.dalvoza.analytics.configuration

import io.reactivex.Single
import ru.dalvoza.analytics.domain.AnalyticsConfiguration
import ru.dalvoza.analytics.domain.ConfigurationProvider
import ru.dalvoza.domain.registration.DeviceRegistrationDataSource
import ru.dalvoza.domain.registration.NotificationsResult

class DeviceRegistrationAwareAnalyticsConfigurationProvider(
    private val deviceRegistrationDataSource: DeviceRegistrationDataSource,
    delegatedProvider: RemoteConfigAnalyticsConfigurationProvider
) : ConfigurationProvider {

    /**
     * Built once in the constructor, so every call to observeConfiguration returns this same
     * Single instance.
     */
    private val configuration = Single.zip(
        delegatedProvider.observeConfiguration(),
        deviceRegistrationDataSource.notificationsResult
            .map(NotificationsResult::customerId)
            .map(WeHaveRegistrationIdPredicate)
            .toObservable()
            .share()
            .firstOrError(),
        { configuration, weHaveRegistrationId ->
            configuration to weHaveRegistrationId
        }
    ).map(DeviceRegistrationAwareConfigurationMapper)

    override fun observeConfiguration(): Single<AnalyticsConfiguration> {
        return configuration
    }
}
