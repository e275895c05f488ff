/*
 * A sealed set of delivery requests: a singleton default request and a cart request that carries
 * products. Each has its own nested DeliveryRequestArg type: a confirm marker or delivery details.
 */
package ru.dalvoza

import android.os.Parcelable
import address.DeliveryDetails
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.cart.CartProduct

sealed class DeliveryRequest : Parcelable {

    @Parcelize
    object DefaultRequest : DeliveryRequest() {

        @Parcelize
        class ConfirmRequest : DeliveryRequestArg
    }

    @Parcelize
    class CartRequest(val products: List<CartProduct>) : DeliveryRequest() {

        @Parcelize
        class DeliveryDetailsRequest(val deliveryDetails: DeliveryDetails) : DeliveryRequestArg
    }

    sealed interface DeliveryRequestArg : Parcelable
}
