package ru.dalvoza.domain.auth.employee.seller

import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.auth.AuthUseCaseFactory

class SetCustomerRegionFactory(
        private val customerAuthDataSource: L8.g_2<AuthDataSource>,
        private val getEmployeeShopRegion: L8.g_2<GetEmployeeShopRegion>,
        private val isEmployeeRegionOverriden: AuthUseCaseFactory
) : L8.c_2<SetCustomerRegion> {
    /**
     * isEmployeeRegionOverriden is a factory too; its get() runs on each build, like the two
     * holders.
     */
    override fun get(): SetCustomerRegion {
        return SetCustomerRegion(
                customerAuthDataSource.get(),
                getEmployeeShopRegion.get(),
                isEmployeeRegionOverriden.get()
        )
    }
}
