package ru.dalvoza.presentation.profile.employee

import io.reactivex.disposables.Disposable

/**
 * [Consumer], отображающий состояние загрузки во View при выходе из аккаунта
 */
internal class ShowEmptyStateOnLogout(
    private val presenter: ProfilePresenter,
) : (Disposable) -> Unit {
 
    /**
     * The argument is ignored. Unlike ShowEmptyStateOnSubscribe, this always shows the empty
     * state.
     */
    override fun invoke(it: Disposable) {
        presenter.view.showEmptyState()
    }
}
