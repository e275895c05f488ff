/*
 * States the change-address screen draws: a loading marker, the address list with click and add
 * callbacks, or an error with a retry callback.
 */
package ru.dalvoza.order.payment.changeaddress.presentation

sealed interface ChangeAddressScreenState {
    object Loading : ChangeAddressScreenState

    data class Ready(
        val addressDetails: List<AddressDetails>,
        val onAddressClick: (AddressDetails) -> Unit,
        val onAddAddress: () -> Unit
    ) : ChangeAddressScreenState

    data class Error(
        val error: Throwable,
        val onRetryClick: () -> Unit
    ) : ChangeAddressScreenState
}
