/*
 * Gives moxy a new DeliveryViewState each time the view state for DeliveryAddressPresenter is
 * requested.
 */
package ru.dalvoza.presentation.delivery

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `DeliveryAddressPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return DeliveryViewState()
    }
}
