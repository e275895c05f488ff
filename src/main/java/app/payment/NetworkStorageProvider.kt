/*
 * A Dagger factory that builds one of four objects, chosen by providerKind, which is fixed at
 * construction: a Retrofit instance, an SPayFlag, an AnalyticsApi or a KeyValueStorageImpl. Each
 * get() call takes its input from dependencyProvider. The storage case also reads dependency,
 * which must then itself be a Provider. The second constructor always selects the storage case.
 */
package app.payment

import android.content.SharedPreferences
import app.api.AnalyticsApi
import app.util.Preconditions2
import dagger.internal.Factory
import javax.inject.Provider
import json.JsonSerializer
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import ru.dalvoza.data.di.common.StorageComponentImpl
import ru.dalvoza.data.storage.KeyValueStorageImpl

class NetworkStorageProvider : Factory<Any> {

    private val dependency: Any?
    private val dependencyProvider: Provider<*>?
    private val providerKind: Int

    constructor(dependency: Any?, provider: Provider<*>?, providerKind: Int) {
        this.dependency = dependency
        dependencyProvider = provider
        this.providerKind = providerKind
    }

    constructor(provider: Provider<*>?, dependency: StorageComponentImpl.StorageDeviceInfoProvider?) {
        this.dependency = dependency
        dependencyProvider = provider
        providerKind = 3
    }

    /**
     * Kind 0 needs SdkConfig.environment set before get() is called, and any kind other than 0, 1
     * or 2 builds storage.
     */
    override fun get(): Any = when (providerKind) {
        0 -> {
            val okHttpClient = requireNotNull(dependencyProvider).get() as OkHttpClient
            // the environment is stored 1-based; 0 means it is not set
            val environment = SdkConfig.environment
            // This zero check runs even when a gateway URL is configured.
            if (environment == 0) throw NullPointerException()
            // A configured gateway URL wins. Otherwise the environment is shifted to 0-based, so a
            // stored 1 picks the first address and 7 the last, and anything outside 1..7 throws.
            val baseUrl = SdkConfig.gatewayUrl ?: when (environment - 1) {
                0 -> "https://gate1.spaymentsplus.ru/"
                1 -> "https://psi.gate1.spaymentsplus.ru/"
                2 -> "https://ift.gate1.spaymentsplus.ru/"
                3, 4 -> "https://api.mocki.io/v2/MOCK_ID/"
                5, 6 -> "https://ift.gate2.spaymentsplus.ru/"
                else -> throw NoWhenBranchMatchedException()
            }
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(ConverterFactoryHolder.factory)
                .build()
        }
        1 -> SPayFlag(requireNotNull(dependencyProvider).get() as SessionStore)
        2 -> {
            // The provider must hand back a Retrofit instance, for example one built by kind 0, or
            // the cast fails.
            val retrofit = requireNotNull(dependencyProvider).get() as Retrofit
            val api = retrofit.create(AnalyticsApi::class.java)
            Preconditions2.checkNotNull(api)
            api
        }
        else -> KeyValueStorageImpl(
            requireNotNull(dependencyProvider).get() as SharedPreferences,
            (dependency as Provider<*>).get() as JsonSerializer
        )
    }
}
