/*
 * Passes each error straight to the given view's showError, with no flag check.
 */
package ru.dalvoza.presentation.profile.employee

/**
 * [Consumer], отображающий ошибку во View
 */
internal class ShowErrorFunction(private val receiver: EmployeeProfileView) : (Throwable) -> Unit {
 
    override fun invoke(error: Throwable) {
        receiver.showError(error)
    }
}
