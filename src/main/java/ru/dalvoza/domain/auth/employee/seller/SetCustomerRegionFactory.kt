/*
 * Assembles a SetCustomerRegion from an auth data source, a GetEmployeeShopRegion and whatever
 * AuthRepositoryProvider.get() returns, resolving each of them on every get() call.
 */
package ru.dalvoza.domain.auth.employee.seller

import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.auth.AuthRepositoryProvider

/**
 * The third dependency is an AuthRepositoryProvider rather than a dagger Provider, and its get()
 * result is passed through as is.
 */
class SetCustomerRegionFactory(
        private val customerAuthDataSource: dagger.internal.Provider<AuthDataSource>,
        private val getEmployeeShopRegion: dagger.internal.Provider<GetEmployeeShopRegion>,
        private val isEmployeeRegionOverriden: AuthRepositoryProvider
) : dagger.internal.Factory<SetCustomerRegion> {
    override fun get(): SetCustomerRegion {
        return SetCustomerRegion(
                customerAuthDataSource.get(),
                getEmployeeShopRegion.get(),
                isEmployeeRegionOverriden.get()
        )
    }
}
