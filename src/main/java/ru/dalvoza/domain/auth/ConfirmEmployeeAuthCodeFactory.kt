package ru.dalvoza.domain.auth

import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.domain.auth.employee.EmployeeAuthDataSource
import ru.dalvoza.domain.auth.employee.seller.SetCustomerRegion
import ru.dalvoza.domain.auth.employee.seller.SetCustomerRegionFactory
import ru.dalvoza.domain.profile.employee.ProfileDataSource

/**
 * setCustomerRegion comes in as a SetCustomerRegionFactory, not an L8.g_2 holder.
 */
class ConfirmEmployeeAuthCodeFactory(
    employeeAuthDataSource: L8.g_2<EmployeeAuthDataSource>,
    profileDataSource: L8.g_2<ProfileDataSource>,
    setCustomerRegion: SetCustomerRegionFactory,
    dispatchers: L8.g_2<SharedInstanceHolder>
) : L8.c_2<ConfirmEmployeeAuthCode> {
    val employeeAuthDataSource: d9.a_2<EmployeeAuthDataSource> = employeeAuthDataSource
    val profileDataSource: d9.a_2<ProfileDataSource> = profileDataSource
    val setCustomerRegion: d9.a_2<SetCustomerRegion> = setCustomerRegion
    val dispatchers: d9.a_2<SharedInstanceHolder> = dispatchers

    /**
     * Each call builds a new instance and resolves every holder again. Arguments go by position,
     * so their order must follow the ConfirmEmployeeAuthCode constructor.
     */
    override fun get() = ConfirmEmployeeAuthCode(
        employeeAuthDataSource.get(), profileDataSource.get(), setCustomerRegion.get(), dispatchers.get()
    )

}
