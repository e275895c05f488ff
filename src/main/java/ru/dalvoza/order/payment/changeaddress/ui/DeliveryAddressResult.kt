/*
 * Wraps the outcome of an address change as a Parcelable: either an address was added, or a
 * delivery address was chosen with optional delivery details.
 */
package ru.dalvoza.order.payment.changeaddress.ui

import android.os.Parcelable
import delivery.Address
import address.DeliveryDetails
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeliveryAddressResult(val result: Result) : Parcelable {

    sealed class Result : Parcelable {

        @Parcelize
        data object AddressAdded : Result()

        @Parcelize
        data class OnDeliveryAddress(
            val deliveryAddress: Address,
            val deliveryDateDetails: DeliveryDetails?
        ) : Result()
    }

}
