package ru.dalvoza.data.profile.employee

import io.reactivex.Single
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.data.network.Network
import ru.dalvoza.domain.auth.employee.seller.EmployeeHasNoTwoCanCredentials
import ru.dalvoza.domain.order.Credentials
import ru.dalvoza.domain.profile.employee.Employee
import ru.dalvoza.domain.profile.employee.EmployeeProfileNavigation
import ru.dalvoza.domain.profile.employee.ProfileDataSource

class EmployeeProfileRepository(
	private val schedulers: RxSchedulers,
	private val network: Network,
	private val employeeProfileApi: ProfileApi
) : ProfileDataSource {

	override fun getEmployeeProfileNavigationGroup(): Single<List<EmployeeProfileNavigation>> {
		// Only the first navigation group is mapped. An empty response makes first() throw, which
		// fails the Single.
		return network.prepareRequest(employeeProfileApi.getProfileNavigation())
			.map { toDomainNavigationGroup(it.first()) }
			.subscribeOn(schedulers.background)
	}

	override fun getEmployee(): Single<Employee> {
		return network.prepareRequest(employeeProfileApi.getCurrentUser())
			.map(EmployeeResponse::toEmployee)
			.subscribeOn(schedulers.background)
	}

	override fun maybeRegisterTwoCanUser(employeeId: String): Single<Credentials> {
		return network.prepareRequest(employeeProfileApi.registerIbox(employeeId))
			.map {
				// A Single cannot emit null, so an employee without credentials fails with
				// EmployeeHasNoTwoCanCredentials instead.
				it.toLoginCredentials() ?: throw EmployeeHasNoTwoCanCredentials()
			}
	}
}
