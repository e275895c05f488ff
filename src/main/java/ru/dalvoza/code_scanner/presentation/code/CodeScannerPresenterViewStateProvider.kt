/*
 * Supplies the view state Moxy asks this provider for, a new CodeScannerViewState.
 */
package ru.dalvoza.code_scanner.presentation.code

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `CodeScannerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        // Every call builds a new instance; nothing is cached here.
        return CodeScannerViewState()
    }
}
