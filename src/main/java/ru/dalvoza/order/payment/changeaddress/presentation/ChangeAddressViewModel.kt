/*
 * Defines the state, one-shot outputs and back-press entry point a screen host needs from this
 * view model.
 */
package ru.dalvoza.order.payment.changeaddress.presentation

import com.arkivanov.decompose.value.Value
import delivery.Address
import address.DeliveryDetails
import io.reactivex.Observable

interface ChangeAddressViewModel {

    val screenStates : Value<ReadyState>

    val labels: Observable<Output>

    /**
     * OnResult carries the picked address with optional delivery details, while Dismiss and Cancel
     * carry no data.
     */
    sealed interface Output {
        data class OnResult(
            val deliveryAddress: Address,
            val deliveryDateDetails: DeliveryDetails?,
        ) : Output

        object Dismiss : Output

        object Cancel : Output

    }

    fun onBackPressed()
}
