/*
 * Gives Moxy the view state for AddressChoosePresenter: each getViewState call builds a new
 * AddressChooseViewState.
 */
package ru.dalvoza.presentation.choose

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `AddressChoosePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return AddressChooseViewState()
    }
}
