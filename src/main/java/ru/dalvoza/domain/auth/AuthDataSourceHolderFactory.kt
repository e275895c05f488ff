/*
 * Dagger factory that builds a new AuthDataSourceHolder on each get call from whatever its
 * provider returns.
 */
package ru.dalvoza.domain.auth

import dagger.internal.Factory
import javax.inject.Provider

class AuthDataSourceHolderFactory(
    authDataSource: dagger.internal.Provider<AuthDataSource>
): Factory<AuthDataSourceHolder> {
    /**
     * Stored under the javax.inject.Provider type that the given provider is assignable to.
     */
    private val authDataSourceProvider: Provider<AuthDataSource> = authDataSource

    override fun get(): AuthDataSourceHolder {
        val ds = authDataSourceProvider.get()
        return AuthDataSourceHolder(authDataSource = ds)
    }
}
