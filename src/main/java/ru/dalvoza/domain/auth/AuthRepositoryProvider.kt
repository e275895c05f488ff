/*
 * Dagger factory that, on every get(), pulls an AuthDataSource from its provider and wraps it in a
 * new AuthUseCase.
 */
package ru.dalvoza.domain.auth

import dagger.internal.Factory
import dagger.internal.Provider

class AuthRepositoryProvider(
    authDataSource: Provider<AuthDataSource>
) : Factory<AuthUseCase> {

    private val authDataSourceProvider: javax.inject.Provider<AuthDataSource> = authDataSource

    override fun get(): AuthUseCase {
        val authDataSource = authDataSourceProvider.get()
        return AuthUseCase(authDataSource)
    }
}
