/*
 * Builds an AuthSourcesPair from two Dagger providers, asking each provider for its instance on
 * every get() call.
 */
package ru.dalvoza.domain.auth

import binding.BindingFactory
import javax.inject.Provider as InstanceProvider
import ru.dalvoza.domain.auth.employee.EmployeeAuthDataSource

@Suppress("Unused")
class AuthSourcesPairFactory(
    authDataSource: dagger.internal.Provider<AuthDataSource>,
    employeeAuthDataSource: dagger.internal.Provider<EmployeeAuthDataSource>
) : BindingFactory<AuthSourcesPair> {

    /**
     * The Dagger providers are kept through their javax.inject.Provider type.
     */
    val authDataSourceProvider: InstanceProvider<AuthDataSource>
    val employeeAuthDataSourceProvider: InstanceProvider<EmployeeAuthDataSource>

    init {
        this.authDataSourceProvider = authDataSource
        this.employeeAuthDataSourceProvider = employeeAuthDataSource
    }

    /**
     * Whether repeated calls share instances depends on the providers passed in.
     */
    override fun get() = AuthSourcesPair(authDataSourceProvider.get(), employeeAuthDataSourceProvider.get())
}
