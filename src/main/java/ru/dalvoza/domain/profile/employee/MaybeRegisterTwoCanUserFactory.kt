package ru.dalvoza.domain.profile.employee

import dagger.internal.Factory as c_2
import dagger.internal.Provider as g_2
import javax.inject.Provider as a_2

class MaybeRegisterTwoCanUserFactory(
    profileDataSource: g_2<ProfileDataSource>,
    employeeProfileDataSource: g_2<ProfileDataSource>
) : c_2<MaybeRegisterTwoCanUser> {
    private val profileDataSource: a_2<ProfileDataSource> = profileDataSource
    private val employeeProfileDataSource: a_2<ProfileDataSource> = employeeProfileDataSource

    /**
     * Each call reads both providers and builds a new MaybeRegisterTwoCanUser. Swapping the two
     * arguments would swap the sources' roles in invoke.
     */
    override fun get(): MaybeRegisterTwoCanUser {
        return MaybeRegisterTwoCanUser(
            profileDataSource.get(),
            employeeProfileDataSource.get()
        )
    }
}
