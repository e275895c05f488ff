/*
 * On each get() call, builds one of three objects chosen by providerId from the two stored
 * providers. The two-argument constructor fixes providerId at 2.
 */
package app.payment

import app.support.ScopeFactory
import di.Factory
import di.ScopedProvider
import inject.Provider
import ru.dalvoza.domain.GetLocationImpl
import spay.sdk.core.CookieJarAdapter
import spay.sdk.core.PayDataContract
import spay.sdk.core.SetCookieHandler

class ProviderFactory4 : Factory {

    val providerId: Int
    val secondary: Any
    val primary: Provider<*>

    constructor(primaryProvider: ScopedProvider, secondaryProvider: ScopedProvider, providerId: Int) {
        this.providerId = providerId
        this.primary = primaryProvider
        this.secondary = secondaryProvider
    }

    constructor(scopeFactory: ScopeFactory, primaryProvider: ScopedProvider) {
        this.providerId = 2
        this.secondary = scopeFactory
        this.primary = primaryProvider
    }

    /**
     * Any id other than 0 or 1, including the 2 set by the second constructor, yields a
     * CookieJarAdapter built from primary alone. A provider that returns the wrong type fails with
     * ClassCastException.
     */
    override fun get(): Any = when (providerId) {
        0 -> SPayRepositoryContractHolder(
            primary.get() as PaymentRepository,
            (secondary as Provider<*>).get() as PayDataContract
        )
        1 -> GetLocationImpl(asProvider(primary), asProvider(secondary))
        else -> CookieJarAdapter(primary.get() as SetCookieHandler)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> asProvider(value: Any): Provider<T> = value as Provider<T>
}
