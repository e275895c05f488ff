package ru.dalvoza.presentation.profile.employee

import ru.dalvoza.domain.profile.employee.Employee

/**
 * [Consumer], обновляющий состояние загрузки во View после получения данных о пользователе
 */
internal class ShowLoadingOnSuccess(
    private val presenter: ProfilePresenter,
) : (Employee) -> Unit {
 
    /**
     * The employee is ignored. Every success calls showLoading, whatever the employee holds.
     */
    override fun invoke(employee: Employee) {
        presenter.view.showLoading()
    }
}
