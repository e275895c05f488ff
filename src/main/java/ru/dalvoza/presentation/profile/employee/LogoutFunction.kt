/*
 * Logs the employee out through the presenter; the coroutine scope argument is not used.
 */
package ru.dalvoza.presentation.profile.employee

import kotlinx.coroutines.CoroutineScope

/**
 * Выход сотрудника из аккаунта
 */
internal class LogoutFunction(
    private val presenter: ProfilePresenter,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        presenter.employeeLogout.logout()
    }
}
