/*
 * Dagger factory that builds a new GetCurrentEmployeeShop on each get(), passing the profile
 * source first and the shops source second.
 */
package ru.dalvoza.domain.auth.employee.seller

import dagger.internal.Factory
import javax.inject.Provider
import ru.dalvoza.domain.profile.employee.ProfileDataSource
import shops.ShopsDataSource

class GetCurrentEmployeeShopFactory(
    private val employeeProfileDataSourceProvider: Provider<ProfileDataSource>,
    private val employeeShopsDataSourceProvider: Provider<ShopsDataSource>
) : Factory<GetCurrentEmployeeShop> {
    override fun get(): GetCurrentEmployeeShop = GetCurrentEmployeeShop(
        employeeProfileDataSourceProvider.get(),
        employeeShopsDataSourceProvider.get()
    )
}
