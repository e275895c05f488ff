/*
 * Implements ProfileDataSource over ProfileApi: every request goes through network.prepareRequest
 * and its response is mapped into domain types, with profile and navigation reads subscribed on
 * the IO scheduler. Both navigation reads keep only the first group the server returns, and
 * profile reads convert through toEmployee. Card-reader registration maps the registration
 * response to login credentials and fails when none come back.
 */
package ru.dalvoza.data.profile.employee

import app.profile.ProfileApi
import app.profile.UserResponse as EmployeeResponse
import app.profile.toDomainNavigationGroup
import app.profile.toLoginCredentials
import io.reactivex.Single
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.data.network.Network
import ru.dalvoza.domain.auth.employee.seller.EmployeeHasNoTwoCanCredentials
import ru.dalvoza.domain.order.Credentials
import ru.dalvoza.domain.profile.employee.Employee
import ru.dalvoza.domain.profile.employee.EmployeeProfileNavigation
import ru.dalvoza.domain.profile.employee.NavigationGroup
import ru.dalvoza.domain.profile.employee.ProfileDataSource

class EmployeeProfileRepository(
	private val schedulers: RxSchedulers,
	private val network: Network,
	private val employeeProfileApi: ProfileApi
) : ProfileDataSource {

	fun getEmployeeProfileNavigationGroup(): Single<List<EmployeeProfileNavigation>> {
		// first() throws NoSuchElementException on an empty list, so an empty navigation response
		// fails the Single instead of yielding no items.
		return network.prepareRequest(employeeProfileApi.getProfileNavigation())
			.map { it.first().toDomainNavigationGroup().items }
			.subscribeOn(schedulers.ioScheduler())
	}

	override fun getNavigationGroups(): Single<NavigationGroup> =
		network.prepareRequest(employeeProfileApi.getProfileNavigation())
			.map { it.first().toDomainNavigationGroup() }
			.subscribeOn(schedulers.ioScheduler())

	override fun getProfile(): Single<Employee> = getEmployeeProfile()

	override fun getEmployeeProfile(): Single<Employee> {
		return network.prepareRequest(employeeProfileApi.getCurrentUser())
			.map(EmployeeResponse::toEmployee)
			.subscribeOn(schedulers.ioScheduler())
	}

	/**
	 * Registers the employee's card-reader account; success carries no value.
	 */
	override fun forUser(userId: String): Single<Unit> = maybeRegisterTwoCanUser(userId).map { }

	fun maybeRegisterTwoCanUser(employeeId: String): Single<Credentials> {
		return network.prepareRequest(employeeProfileApi.registerIbox(employeeId))
			.map {
				// A response without credentials turns into an EmployeeHasNoTwoCanCredentials
				// error of the Single.
				it.toLoginCredentials() ?: throw EmployeeHasNoTwoCanCredentials()
			}
	}
}
