/*
 * Loads the employee profile from one source, then calls forUser with its id on the other source.
 */
package ru.dalvoza.domain.profile.employee

import io.reactivex.Single

class MaybeRegisterTwoCanUser(
    private val profileDataSource: ProfileDataSource,
    private val employeeProfileDataSource: ProfileDataSource
) {

    fun invoke(): Single<Unit> {
        return employeeProfileDataSource.getEmployeeProfile()
            .flatMap {
                profileDataSource.forUser(it.id)
            }
    }

}
