package ru.dalvoza.presentation.profile.employee

import io.reactivex.disposables.Disposable as b_2

/**
 * [Consumer], отображающий состояние загрузки данных о пользователе во View
 */
internal class ShowEmptyStateOnSubscribe(
    private val showLoading: Boolean,
    private val presenter: ProfilePresenter,
) : (b_2) -> Unit {
 
    /**
     * The argument is ignored. When showLoading is false, subscribing leaves the view as it is.
     */
    override fun invoke(it: b_2) {
        if (showLoading) {
            presenter.view.showEmptyState()
        }
    }
}
