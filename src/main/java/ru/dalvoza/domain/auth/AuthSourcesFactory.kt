/*
 * Builds an AuthSourcesHolder from two injected providers, fetching both data sources again on
 * every get() call.
 */
package ru.dalvoza.domain.auth

import binding.BindingFactory
import binding.BindingProvider
import javax.inject.Provider as InstanceProvider
import ru.dalvoza.domain.auth.employee.EmployeeAuthDataSource

@Suppress("Unused")
class AuthSourcesFactory(
        authDataSource: BindingProvider<AuthDataSource>,
        employeeAuthDataSource: BindingProvider<EmployeeAuthDataSource>
) : BindingFactory<AuthSourcesHolder> {

    /**
     * Stored as javax.inject.Provider; the constructor's BindingProvider argument is assigned
     * directly.
     */
    val authDataSourceProvider: InstanceProvider<AuthDataSource>
    val employeeAuthDataSourceProvider: InstanceProvider<EmployeeAuthDataSource>

    init {
        this.authDataSourceProvider = authDataSource
        this.employeeAuthDataSourceProvider = employeeAuthDataSource
    }

    /**
     * The auth data source is fetched before the employee one, so their providers run in that
     * order.
     */
    override fun get() = AuthSourcesHolder(authDataSourceProvider.get(), employeeAuthDataSourceProvider.get())
}
