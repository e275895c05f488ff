/*
 * Builds SetAuthEnabledUseCase from an injected data source provider, resolving the provider on
 * each get() call.
 */
package ru.dalvoza.domain.auth

import binding.BindingFactory
import binding.BindingProvider
import javax.inject.Provider as InstanceProvider

@Suppress("Unused")
class SetAuthEnabledUseCaseFactory(authDataSource: BindingProvider<AuthDataSource>) : BindingFactory<SetAuthEnabledUseCase> {

    val authDataSourceProvider: InstanceProvider<AuthDataSource>

    init {
        this.authDataSourceProvider = authDataSource
    }

    /**
     * Each call yields a new use case object.
     */
    override fun get() = SetAuthEnabledUseCase(authDataSourceProvider.get())
}
