package ru.dalvoza.presentation.profile.employee

import ru.dalvoza.domain.profile.employee.Employee

/**
 * [Consumer] для сохранения полученных данных пользователя в презентере
 */
internal class StoreEmployeeFunction(
    private val presenter: ProfilePresenter,
) : (Employee) -> Unit {
 
    /**
     * ClickDebounceListener later reads this stored employee to get its message.
     */
    override fun invoke(employee: Employee) {
        presenter.employee = employee
    }
}
