package ru.dalvoza.domain.auth.employee.seller

import io.reactivex.Single
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.order.Employee
import ru.dalvoza.domain.profile.employee.Employee as EmployeeProfile
import ru.dalvoza.domain.profile.employee.ProfileDataSource
import usecase.DataSourceUseCase as UseCase

class GetCurrentEmployee(private val employeeProfileDataSource: ProfileDataSource) : UseCase() {
    /**
     * params is ignored, and the profile source alone decides the result.
     */
    fun fetchEmployee(params: Empty) = employeeProfileDataSource.getEmployeeProfile()

    /** The signed-in employee's profile. */
    operator fun invoke(params: NoParams): Single<EmployeeProfile> = employeeProfileDataSource.getEmployeeProfile()

    /**
     * The signed-in employee as an order maker: a seller when the profile has the seller role,
     * otherwise a customer.
     */
    fun execute(params: Empty): Single<Employee> = fetchEmployee(params).map { profile ->
        if (EmployeeProfile.Role.SELLER in profile.roles) Employee.Seller(profile.id) else Employee.Customer
    }
}
