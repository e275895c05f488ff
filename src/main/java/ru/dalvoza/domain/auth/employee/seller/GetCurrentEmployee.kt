package ru.dalvoza.domain.auth.employee.seller

import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.profile.employee.ProfileDataSource
import usecase.DataSourceUseCase as UseCase

class GetCurrentEmployee(private val employeeProfileDataSource: ProfileDataSource) : UseCase() {
    /**
     * params is ignored, and the profile source alone decides the result.
     */
    fun fetchEmployee(params: Empty) = employeeProfileDataSource.getEmployeeProfile()
}
