package ru.dalvoza.domain.auth.employee.seller

import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.profile.employee.ProfileDataSource
import shops.ShopsDataSource

class RegionUseCaseFactory(
    private val dispatchers: L8.g_2<SharedInstanceHolder>,
    private val employeeProfileDataSource: L8.g_2<ProfileDataSource>,
    private val employeeShopsDataSource: L8.g_2<ShopsDataSource>,
    private val customerAuthDataSource: L8.g_2<AuthDataSource>
) : L8.c_2<GetEmployeeShopRegion> {
    /**
     * Each call builds a new GetEmployeeShopRegion; all four dependencies are resolved here, not
     * at construction, and passed in constructor order.
     */
    override fun get(): GetEmployeeShopRegion {
        return GetEmployeeShopRegion(
                dispatchers.get(),
                employeeProfileDataSource.get(),
                employeeShopsDataSource.get(),
                customerAuthDataSource.get()
        )
    }
}
