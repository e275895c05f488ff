/*
 * Callback that stores a loaded address list in the store state and then re-runs the Start action.
 */
package ru.dalvoza.order.payment.changeaddress.domain

import ru.dalvoza.order.payment.changeaddress.presentation.AddressDetails

class AddressListHandler(
    private val executor: ChangeAddressStoreFactory.ExecutorImpl
) : Function1<List<AddressDetails>, Unit> {

    override fun invoke(list: List<AddressDetails>) {
        // The Ready state is dispatched before forward, so the list is already in the state when
        // Start is executed again.
        executor.dispatch(ChangeAddressStoreFactory.Message.NewStateMessage(ChangeAddressStore.State.Ready(list)))
        executor.forward(ChangeAddressStoreFactory.Action.Start)
    }
}
