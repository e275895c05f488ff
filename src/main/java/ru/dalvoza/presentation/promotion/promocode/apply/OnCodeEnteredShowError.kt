/*
 * Error callback that forwards any Throwable unchanged to the scanner view's showError.
 */
package ru.dalvoza.presentation.promotion.promocode.apply

import app.codescanner.presentation.ScannerView

internal class OnCodeEnteredShowError(private val view: ScannerView) :
    Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        view.showError(it)
    }
}
