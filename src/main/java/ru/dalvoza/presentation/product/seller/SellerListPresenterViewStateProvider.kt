/*
 * Moxy's view state provider for the seller list presenter: each call returns a new
 * SellersViewState.
 */
package ru.dalvoza.presentation.product.seller

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `SellerListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return SellersViewState()
    }
}
