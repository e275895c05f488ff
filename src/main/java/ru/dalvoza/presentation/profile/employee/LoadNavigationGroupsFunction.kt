/*
 * Loads navigation groups, builds the menu on the main thread and emits the given employee on
 * success. On error it toggles the SoftPos registration button before EmployeeErrorFallback
 * replaces the error.
 */
package ru.dalvoza.presentation.profile.employee

import io.reactivex.Single
import ru.dalvoza.domain.profile.employee.Employee

/**
 * [Function], осуществляющий запрос на получение групп навигации из репозитория
 */
internal class LoadNavigationGroupsFunction(
    private val presenter: ProfilePresenter,
) : (Employee) -> Single<Employee> {
 
    override fun invoke(employee: Employee): Single<Employee> {
        // doOnError must stay before onErrorReturn; after it, the error would already be replaced
        // and the button would never update.
        val navigation = presenter.employeeProfileNavigationUseCase.repository
            .getNavigationGroups()
            .observeOn(presenter.schedulers.mainThreadScheduler())
            .doOnSuccess(BuildNavigationGroups(presenter, employee))
            .map(ReturnEmployeeFunction(employee))
            .doOnError(RegisterSoftposButtonFunction(presenter, employee))
            .onErrorReturn(EmployeeErrorFallback(employee))

        return navigation
    }
}
