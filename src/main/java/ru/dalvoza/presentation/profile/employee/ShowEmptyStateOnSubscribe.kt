package ru.dalvoza.presentation.profile.employee

import io.reactivex.disposables.Disposable

/**
 * [Consumer], отображающий состояние загрузки данных о пользователе во View
 */
internal class ShowEmptyStateOnSubscribe(
    private val showLoading: Boolean,
    private val presenter: ProfilePresenter,
) : (Disposable) -> Unit {
 
    /**
     * The argument is ignored. When showLoading is false, subscribing leaves the view as it is.
     */
    override fun invoke(it: Disposable) {
        if (showLoading) {
            presenter.view.showEmptyState()
        }
    }
}
