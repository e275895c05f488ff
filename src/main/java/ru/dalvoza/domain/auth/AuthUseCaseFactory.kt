/*
 * Creates AuthUseCase2 instances from providers for the auth data source and the build
 * configuration, resolving both on each get() call.
 */
package ru.dalvoza.domain.auth

import binding.BindingFactory
import binding.BindingProvider
import app.buildvars.BuildConfig
import javax.inject.Provider as InstanceProvider

@Suppress("Unused")
class AuthUseCaseFactory(authDataSource: BindingProvider<AuthDataSource>,
                         applicationInfo: BindingProvider<BuildConfig>): BindingFactory<AuthUseCase2> {

    val authDataSourceProvider: InstanceProvider<AuthDataSource>
    val applicationInfoProvider: InstanceProvider<BuildConfig>

    init {
        this.authDataSourceProvider = authDataSource
        this.applicationInfoProvider = applicationInfo
    }

    /**
     * Arguments are resolved in declaration order: data source first, then BuildConfig.
     */
    override fun get() = AuthUseCase2(authDataSourceProvider.get(), applicationInfoProvider.get())

    companion object {
        // Static-style entry point that is equivalent to calling the constructor directly.
        fun create(authDataSource: BindingProvider<AuthDataSource>, applicationInfo: BindingProvider<BuildConfig>): AuthUseCaseFactory =
                AuthUseCaseFactory(authDataSource, applicationInfo)
    }
}
