/*
 * Gathers the employee's shop ids, fetches those shops, shows them on the main thread and then
 * emits the same employee, so the chain goes on with the employee and not the shop list.
 */
package ru.dalvoza.presentation.profile.employee

import io.reactivex.Single
import ru.dalvoza.domain.profile.employee.Employee

/**
 * Загружает магазины, к которым привязан сотрудник, отображает их во View
 * и возвращает исходные данные о сотруднике
 */
internal class ExecuteGetUserFunction(
    private val receiver: ProfilePresenter,
) : (Employee) -> Single<Employee> {
 
    override fun invoke(employee: Employee): Single<Employee> {
        val shopIdList = listOfNotNull(employee.shopId)
        // The set drops a shopId already in shopIds; with no ids at all, the fetch is skipped.
        val joinedIds = (employee.shopIds + shopIdList).toSet()
        return if (joinedIds.isEmpty()) {
            Single.just(employee)
        } else {
            receiver.shopsUseCase.repository.fetchShops(joinedIds)
                .observeOn(receiver.schedulers.mainThreadScheduler())
                .doOnSuccess(ShowShopsFunction(receiver.view))
                .observeOn(receiver.schedulers.ioScheduler())
                .map(ShopsToEmployeeFunction(employee))
        }
    }
}
