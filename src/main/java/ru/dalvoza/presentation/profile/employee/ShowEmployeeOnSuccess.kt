package ru.dalvoza.presentation.profile.employee

import ru.dalvoza.domain.profile.employee.Employee

/**
 * [Consumer], отображающий данные о пользователе во View
 */
internal class ShowEmployeeOnSuccess(
    private val presenter: ProfilePresenter,
) : (Employee) -> Unit {
 
    /**
     * Runs on whichever thread the chain delivers on, so the caller decides the scheduler.
     */
    override fun invoke(employee: Employee) {
        presenter.view.showEmployee(employee)
    }
}
