/*
 * Builds a new ToggleFlagUseCase on every get() from the AuthDataSource the provider yields,
 * exposing it only as Any.
 */
package ru.dalvoza.domain.auth

import dagger.internal.Factory
import dagger.internal.Provider as DaggerProvider
import javax.inject.Provider

class ToggleFlagUseCaseFactory(
    authDataSource: DaggerProvider<AuthDataSource>,
) : Factory<Any> {

    /**
     * Kept as javax.inject.Provider, the type get() reads from.
     */
    private val authDataSourceProvider: Provider<AuthDataSource> = authDataSource

    override fun get(): Any {
        val authDataSource = authDataSourceProvider.get()

        return ToggleFlagUseCase(
            authDataSource = authDataSource
        )
    }
}
