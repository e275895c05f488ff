/*
 * Turns a single address into a Single of AddressDetails by asking the submit-cart use case for
 * that address's delivery details. A success marks the address as available, and any error is
 * replaced by an unavailable entry with no details. The resulting Single never signals an error.
 */
package ru.dalvoza.order.payment.changeaddress.domain

import io.reactivex.Single
import app.delivery.Address
import address.DeliveryDetails
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import ru.dalvoza.domain.cart.SubmitCartUseCase
import ru.dalvoza.order.payment.changeaddress.presentation.AddressDetails

class AddressToDeliverySingle(
    private val factory: ChangeAddressStoreFactory
) : Function1<Address, Single<AddressDetails>> {
    override fun invoke(address: Address): Single<AddressDetails> {
        // The address's info id goes in as orderId, and the order id held by the factory goes in
        // as orderShortId.
        val params = SubmitCartUseCase.SubmitCartParams(
            orderId = address.info.id,
            orderShortId = factory.order.id
        )

        val submit: Single<DeliveryDetails> = factory.submitCartUseCase.execute(params)
        // SingleMap runs only on success and sets the availability flag to true together with the
        // fetched details.
        val mapped = SingleMap(submit) { deliveryDetails: DeliveryDetails ->
            AddressDetails(
                address = address,
                isAvailableForSpecifyingAddress = true,
                deliveryDetails = deliveryDetails
            )
        }
        // A failed lookup still yields the address, marked as unavailable
        return SingleOnErrorReturn(
            mapped,
            { _: Throwable ->
                AddressDetails(
                    address = address,
                    isAvailableForSpecifyingAddress = false,
                    deliveryDetails = null
                )
            },
            null
        )
    }
}
