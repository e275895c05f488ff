package ru.dalvoza.presentation.profile.employee

import kotlinx.coroutines.CoroutineScope as G_2

/**
 * Выход сотрудника из аккаунта
 */
internal class LogoutFunction(
    private val presenter: ProfilePresenter,
) : suspend (G_2) -> Unit {

    /**
     * scope is not used. The logout call suspends within the caller's coroutine.
     */
    override suspend fun invoke(scope: G_2) {
        presenter.employeeLogout.logout()
    }
}
