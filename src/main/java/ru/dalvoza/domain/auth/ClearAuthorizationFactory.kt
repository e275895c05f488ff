/*
 * Dagger factory for ClearAuthorization.
 */
package ru.dalvoza.domain.auth

import dagger.internal.Factory
import dagger.internal.Provider

class ClearAuthorizationFactory(
    private val authDataSource: Provider<AuthDataSource>
) : Factory<ClearAuthorization> {
    /**
     * Reads the data source again and wraps it anew on every get().
     */
    override fun get(): ClearAuthorization = ClearAuthorization(authDataSource.get())
}
