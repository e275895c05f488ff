/*
 * Dagger factory that builds MaybeRegisterTwoCanUser from two ProfileDataSource providers.
 */
package ru.dalvoza.domain.profile.employee

import dagger.internal.Factory
import dagger.internal.Provider as DaggerProvider
import javax.inject.Provider

class MaybeRegisterTwoCanUserFactory(
    profileDataSource: DaggerProvider<ProfileDataSource>,
    employeeProfileDataSource: DaggerProvider<ProfileDataSource>
) : Factory<MaybeRegisterTwoCanUser> {
    /**
     * Storing the Dagger provider as a javax.inject.Provider compiles because it is a subtype of
     * that type.
     */
    private val profileDataSource: Provider<ProfileDataSource> = profileDataSource
    private val employeeProfileDataSource: Provider<ProfileDataSource> = employeeProfileDataSource

    /**
     * Each call builds a new instance and asks both providers again.
     */
    override fun get(): MaybeRegisterTwoCanUser {
        return MaybeRegisterTwoCanUser(
            profileDataSource.get(),
            employeeProfileDataSource.get()
        )
    }
}
