/*
 * Declares the MVI contract for the change-address store. Its only intent is Load. The state is
 * Initial, a Ready list, or an Error that wraps the state it came from. The labels report a
 * dismissal, a cancel, or the chosen address.
 */
package ru.dalvoza.order.payment.changeaddress.domain

import address.DeliveryDetails
import delivery.Address
import ru.dalvoza.order.payment.changeaddress.presentation.AddressDetails
import com.arkivanov.mvikotlin.core.store.Store

interface ChangeAddressStore : Store<ChangeAddressStore.Intent, ChangeAddressStore.State, ChangeAddressStore.Label> {

    sealed interface Intent {
        object Load : Intent
    }

    sealed interface State {

        object Initial : State
        data class Ready(val addressDetails: List<AddressDetails>) : State
        /**
         * previousState keeps the state that was current when the error happened, for example a
         * Ready list.
         */
        data class Error(val previousState: State, val error: Throwable) : State
    }

    sealed interface Label {

        object Dismissed : Label

        /**
         * deliveryDateDetails can be null, matching the AddressDetails that
         * AddressToDeliverySingle builds after a failed lookup.
         */
        data class OnResult(val deliveryAddress: Address, val deliveryDateDetails: DeliveryDetails?) : Label

        object Cancel : Label
    }
}
