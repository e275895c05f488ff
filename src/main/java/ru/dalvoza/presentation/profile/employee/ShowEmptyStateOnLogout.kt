package ru.dalvoza.presentation.profile.employee

import io.reactivex.disposables.Disposable as b_2

/**
 * [Consumer], отображающий состояние загрузки во View при выходе из аккаунта
 */
internal class ShowEmptyStateOnLogout(
    private val presenter: ProfilePresenter,
) : (b_2) -> Unit {
 
    /**
     * The argument is ignored. Unlike ShowEmptyStateOnSubscribe, this always shows the empty
     * state.
     */
    override fun invoke(it: b_2) {
        presenter.view.showEmptyState()
    }
}
