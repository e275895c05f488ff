/*
 * Shows the error on the presenter's view only when showError is true; otherwise the error is
 * silently ignored.
 */
package ru.dalvoza.presentation.profile.employee

/**
 * [Consumer], отображающий ошибку во View
 */
internal class ShowErrorOnFailure(
    private val showError: Boolean,
    private val presenter: ProfilePresenter,
) : (Throwable) -> Unit {
 
    override fun invoke(it: Throwable) {
        if (showError) {
            presenter.view.showError(it)
        }
    }
}
