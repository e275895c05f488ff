/*
 * Returns, depending on providerId, either a Retrofit-created PageTitleApi or the
 * RandomIdGenerator from the dependency provider.
 */
package app.payment

import app.ids.RandomIdGenerator
import checks.Preconditions2
import di.Factory
import inject.Provider
import retrofit2.Retrofit

class ServiceProvider3(
    module: Any,
    dependencyProvider: Factory,
    providerId: Int,
) : Factory {

    val providerId: Int = providerId
    val module: Any = module
    val dependencyProvider: Provider<*> = dependencyProvider

    override fun get(): Any = when (providerId) {
        // Retrofit.create builds a new proxy implementation on every get() call. Any id other than
        // 0 returns the generator exactly as the provider gives it.
        0 -> {
            val retrofit = dependencyProvider.get() as Retrofit
            val api = retrofit.create(PageTitleApi::class.java)
            Preconditions2.checkNotNull(api)
            api
        }
        else -> {
            val randomIdGenerator = dependencyProvider.get() as RandomIdGenerator
            Preconditions2.checkNotNull(randomIdGenerator)
            randomIdGenerator
        }
    }
}
