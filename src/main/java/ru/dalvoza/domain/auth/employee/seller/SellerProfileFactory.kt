/*
 * Creates a GetCurrentEmployee from the employee profile provider, resolving that provider again
 * on each get() call.
 */
package ru.dalvoza.domain.auth.employee.seller

import ru.dalvoza.domain.profile.employee.ProfileDataSource

class SellerProfileFactory(private val employeeProfileDataSource: dagger.internal.Provider<ProfileDataSource>) :
    dagger.internal.Factory<GetCurrentEmployee> {
    override fun get(): GetCurrentEmployee {
        return GetCurrentEmployee(
            employeeProfileDataSource.get()
        )
    }
}
