package ru.dalvoza.domain.profile.employee

import io.reactivex.Single

interface ProfileDataSource {

    fun getProfile(): Single<Employee>

    fun getEmployeeProfile(): Single<Employee>

    /** The employee profile's navigation group: the entries its menu shows. */
    fun getNavigationGroups(): Single<NavigationGroup>

    /**
     * Success emits only Unit, marking completion for the given user id.
     */
    fun forUser(userId: String): Single<Unit>
}
