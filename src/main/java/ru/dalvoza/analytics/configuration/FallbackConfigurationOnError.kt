/*
 * Error handler shaped for RxJava's onErrorReturn: it logs the failure and returns the
 * remote-config provider's default configuration, so a failed fetch still yields a usable
 * configuration.
 */
package ru.dalvoza.analytics.configuration

import io.reactivex.functions.Function
import logging.Logger
import ru.dalvoza.analytics.domain.AnalyticsConfiguration

class FallbackConfigurationOnError(
    private val provider: RemoteConfigAnalyticsConfigurationProvider
) : Function<Throwable, AnalyticsConfiguration> {

    override fun apply(error: Throwable): AnalyticsConfiguration {
        Logger.d(error)
        return provider.defaultConfig
    }
}
