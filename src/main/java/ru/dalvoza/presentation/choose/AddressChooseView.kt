/*
 * Under Moxy's strategies only the latest showScreen is replayed to a reattached view, while
 * onAddressSelected runs once and is not replayed.
 */
package ru.dalvoza.presentation.choose

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.dalvoza.domain.order.Address

@AddToEndSingle
interface AddressChooseView : MvpView {

    fun showScreen(screen: AddressChooseScreen)

    @OneExecution
    fun onAddressSelected(address: Address?)

}
