/*
 * Dagger-style factory that holds the four dependency holders of ConfirmEmployeeAuthCode and
 * builds a new instance from them on each get call.
 */
package ru.dalvoza.domain.auth

import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.domain.auth.employee.EmployeeAuthDataSource
import ru.dalvoza.domain.auth.employee.seller.SetCustomerRegion
import ru.dalvoza.domain.auth.employee.seller.SetCustomerRegionFactory
import ru.dalvoza.domain.profile.employee.ProfileDataSource

/**
 * setCustomerRegion comes in as a SetCustomerRegionFactory, not an dagger.internal.Provider holder.
 */
class ConfirmEmployeeAuthCodeFactory(
    employeeAuthDataSource: dagger.internal.Provider<EmployeeAuthDataSource>,
    profileDataSource: dagger.internal.Provider<ProfileDataSource>,
    setCustomerRegion: SetCustomerRegionFactory,
    dispatchers: dagger.internal.Provider<SharedInstanceHolder>
) : dagger.internal.Factory<ConfirmEmployeeAuthCode> {
    val employeeAuthDataSource: javax.inject.Provider<EmployeeAuthDataSource> = employeeAuthDataSource
    val profileDataSource: javax.inject.Provider<ProfileDataSource> = profileDataSource
    /**
     * SetCustomerRegionFactory is assigned as a javax.inject.Provider of SetCustomerRegion, so it
     * is read the same way as the other holders.
     */
    val setCustomerRegion: javax.inject.Provider<SetCustomerRegion> = setCustomerRegion
    val dispatchers: javax.inject.Provider<SharedInstanceHolder> = dispatchers

    /**
     * The arguments go in by position and must follow the constructor order of
     * ConfirmEmployeeAuthCode: data source, profile, region, dispatchers.
     */
    override fun get() = ConfirmEmployeeAuthCode(
        employeeAuthDataSource.get(), profileDataSource.get(), setCustomerRegion.get(), dispatchers.get()
    )

}
