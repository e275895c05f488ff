/*
 * Dagger factory for ChangeCompany. It stores four providers, and on each get() it asks every one
 * of them for an instance and passes the four results to the constructor in declaration order.
 */
package ru.dalvoza.domain.auth.employee

import app.buildvars.BuildConfig
import app.di.TokenStorage
import ru.dalvoza.domain.auth.CustomerLogout
import ru.dalvoza.domain.auth.employee.seller.EmployeeLogout
import ru.dalvoza.domain.auth.employee.seller.EmployeeLogoutFactory

/**
 * employeeLogout is taken as an EmployeeLogoutFactory and stored as a javax.inject.Provider<EmployeeLogout>
 * provider.
 */
class ChangeCompanyFactory constructor(
    companyDataSource: dagger.internal.Provider<TokenStorage>,
    customerLogout: dagger.internal.Provider<CustomerLogout>,
    employeeLogout: EmployeeLogoutFactory,
    applicationInfo: dagger.internal.Provider<BuildConfig>
) : dagger.internal.Factory<ChangeCompany> {
    private val companyDataSource: javax.inject.Provider<TokenStorage> = companyDataSource
    private val customerLogout: javax.inject.Provider<CustomerLogout> = customerLogout
    private val employeeLogout: javax.inject.Provider<EmployeeLogout> = employeeLogout
    private val applicationInfo: javax.inject.Provider<BuildConfig> = applicationInfo

    /**
     * Each call builds a new ChangeCompany, and whether its dependencies are shared depends on
     * what each provider returns.
     */
    override fun get(): ChangeCompany {
        return ChangeCompany(
            companyDataSource.get(),
            customerLogout.get(),
            employeeLogout.get(),
            applicationInfo.get()
        )
    }
}
