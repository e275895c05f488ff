package analyticsdi

import dagger.internal.Provider
import ru.dalvoza.analytics.configuration.RemoteConfigAnalyticsConfigurationProvider
import ru.dalvoza.analytics.domain.AnalyticsConfiguration
import ru.dalvoza.data.common.CommonDataSource

/**
 * Builds the analytics configuration provider over the remote configuration read at get(); the
 * caller gives the default configuration and whether the device is registered.
 */
class AnalyticsConfigurationDelegate(
    private val remoteConfig: Provider<out CommonDataSource>
) {
    fun get(defaultConfig: AnalyticsConfiguration, hasDeviceRegistration: Boolean): RemoteConfigAnalyticsConfigurationProvider =
        RemoteConfigAnalyticsConfigurationProvider(remoteConfig.get(), defaultConfig, hasDeviceRegistration)
}
