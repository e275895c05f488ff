package ru.dalvoza.presentation.profile.employee

import ru.dalvoza.domain.profile.employee.Employee

/**
 * При ошибке загрузки навигации показывает кнопку регистрации SoftPos,
 * если SoftPos поддерживается и у сотрудника есть роль курьера или продавца
 */
internal class RegisterSoftposButtonFunction(
    private val presenter: ProfilePresenter,
    private val employee: Employee,
) : (Throwable) -> Unit {
 
    /**
     * The error itself is ignored. Only support and role decide whether the button shows.
     */
    override fun invoke(ignored: Throwable) {
        val roles = employee.roles
        val isSupported = presenter.softPosSupportUseCase.repository.isSoftPosSupported()
        // Same role rule as the SoftPos filter in BuildNavigationGroups: a courier or a seller
        // qualifies.
        val hasRole = roles.contains(Employee.Role.COURIER) || roles.contains(Employee.Role.SELLER)
        presenter.view.setRegisterSoftposButtonVisible(isSupported && hasRole)
    }
}
