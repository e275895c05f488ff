/*
 * Callback that takes a Disposable, ignores it, and turns autofocus on through the presenter's
 * view.
 */
package ru.dalvoza.presentation.promotion.promocode.apply

import io.reactivex.disposables.Disposable

internal class OnCodeEnteredEnableAutoFocus(private val presenter: ApplyPromoCodeScannerPresenter) : Function1<Disposable, Unit> {
    override fun invoke(disposable: Disposable) {
        presenter.requireView().setAutoFocusEnabled(
            enabled = true,
        )
    }
}
