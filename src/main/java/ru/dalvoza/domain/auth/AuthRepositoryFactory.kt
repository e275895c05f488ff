/*
 * Dagger factory that builds a new AuthStateChecker on every get(), taking the AuthDataSource from
 * its provider at that moment; create() only wraps the constructor.
 */
package ru.dalvoza.domain.auth

import dagger.internal.Factory
import dagger.internal.Provider

class AuthRepositoryFactory(
    authDataSource: Provider<AuthDataSource>
) : Factory<AuthStateChecker> {

    private val authDataSourceProvider: javax.inject.Provider<AuthDataSource> = authDataSource

    override fun get(): AuthStateChecker {
        // The source is fetched on each call, so the provider's scoping decides whether checkers
        // share one instance.
        val authDataSource = authDataSourceProvider.get()
        return AuthStateChecker(authDataSource)
    }

    companion object {
        fun create(authDataSource: Provider<AuthDataSource>): AuthRepositoryFactory {
            return AuthRepositoryFactory(authDataSource)
        }
    }
}
