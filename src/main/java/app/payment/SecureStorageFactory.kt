/*
 * Dagger factory that builds a new SecureStorage on each get() from an ExpectedCardFormat and the
 * ActionListener imported as MetricUtil.
 */
package app.payment

import app.support.ScopeFactory
import dagger.internal.Factory
import javax.inject.Provider
import spay.sdk.core.ActionListener as MetricUtil
import spay.sdk.core.SecureStorage
import dagger.internal.Provider as DaggerProvider

internal class SecureStorageFactory(
    private val module: ScopeFactory,
    private val secureSharedPreferencesProvider: Provider<ExpectedCardFormat>,
    private val metricUtilProvider: DaggerProvider<MetricUtil>,
) : Factory<Any> {

    override fun get(): Any {
        // Both providers are queried on every call, so instances are shared only if those
        // providers reuse them.
        val secureSharedPreferences = secureSharedPreferencesProvider.get()
        val metricUtil = metricUtilProvider.get()

        return SecureStorage(secureSharedPreferences, metricUtil)
    }
}
