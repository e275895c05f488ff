/*
 * Maps each store state to a screen state, binding callbacks to the view model's methods. Initial
 * shows as Loading, which also covers a reload, since each load resets the store to Initial. Error
 * keeps the throwable for display.
 */
package ru.dalvoza.order.payment.changeaddress.presentation

import ru.dalvoza.order.payment.changeaddress.domain.ChangeAddressStore.State

class ChangeAddressScreenStatesMapper(private val viewModel: ChangeAddressViewModelImpl) :
    (State) -> ChangeAddressScreenState {

    override fun invoke(state: State): ChangeAddressScreenState {
        return when (state) {
            is State.Initial -> ChangeAddressScreenState.Loading
            is State.Error -> ChangeAddressScreenState.Error(
                error = state.error,
                onRetryClick = viewModel::onRetryClick
            )
            is State.Ready -> ChangeAddressScreenState.Ready(
                addressDetails = state.addressDetails,
                onAddressClick = viewModel::onAddressClick,
                onAddAddress = viewModel::onAddAddress
            )
        }
    }
}
