/*
 * Supplies Moxy with AddressChooseSearchPresenter's view state, making a new
 * AddressChooseSearchViewState on every getViewState call.
 */
package ru.dalvoza.presentation.choose.search

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `AddressChooseSearchPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return AddressChooseSearchViewState()
    }
}
