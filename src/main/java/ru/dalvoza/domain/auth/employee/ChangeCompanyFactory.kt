package ru.dalvoza.domain.auth.employee

import app.buildvars.BuildConfig
import app.di.TokenStorage
import ru.dalvoza.domain.auth.CustomerLogout
import ru.dalvoza.domain.auth.employee.seller.EmployeeLogout
import ru.dalvoza.domain.auth.employee.seller.EmployeeLogoutFactory

/**
 * employeeLogout is taken as an EmployeeLogoutFactory and stored as a d9.a_2<EmployeeLogout>
 * provider.
 */
class ChangeCompanyFactory constructor(
    companyDataSource: L8.g_2<TokenStorage>,
    customerLogout: L8.g_2<CustomerLogout>,
    employeeLogout: EmployeeLogoutFactory,
    applicationInfo: L8.g_2<BuildConfig>
) : L8.c_2<ChangeCompany> {
    private val companyDataSource: d9.a_2<TokenStorage> = companyDataSource
    private val customerLogout: d9.a_2<CustomerLogout> = customerLogout
    private val employeeLogout: d9.a_2<EmployeeLogout> = employeeLogout
    private val applicationInfo: d9.a_2<BuildConfig> = applicationInfo

    /**
     * Every call reads fresh values from all four providers and builds a new ChangeCompany.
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
