/*
 * Builds a GetEmployeeShopRegion for the dagger graph by taking one instance from each of four
 * providers on every get() call. The providers are passed in constructor order: the shared
 * instance holder, the employee profile source, the employee shops source, then the customer auth
 * source.
 */
package ru.dalvoza.domain.auth.employee.seller

import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.profile.employee.ProfileDataSource
import shops.ShopsDataSource

class RegionUseCaseFactory(
    private val dispatchers: dagger.internal.Provider<SharedInstanceHolder>,
    private val employeeProfileDataSource: dagger.internal.Provider<ProfileDataSource>,
    private val employeeShopsDataSource: dagger.internal.Provider<ShopsDataSource>,
    private val customerAuthDataSource: dagger.internal.Provider<AuthDataSource>
) : dagger.internal.Factory<GetEmployeeShopRegion> {
    override fun get(): GetEmployeeShopRegion {
        // Each call resolves the providers again, so whether instances are shared depends on how
        // those providers are scoped.
        return GetEmployeeShopRegion(
                dispatchers.get(),
                employeeProfileDataSource.get(),
                employeeShopsDataSource.get(),
                customerAuthDataSource.get()
        )
    }
}
