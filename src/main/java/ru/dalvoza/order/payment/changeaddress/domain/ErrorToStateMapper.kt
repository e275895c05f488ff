/*
 * Used as the onErrorReturn fallback for one address: whatever the error, it yields that address
 * marked unavailable with no delivery details.
 */
package ru.dalvoza.order.payment.changeaddress.domain

import delivery.Address
import io.reactivex.functions.Function
import ru.dalvoza.order.payment.changeaddress.presentation.AddressDetails

/**
 * При ошибке адрес помечается недоступным.
 */
class ErrorToStateMapper(
    private val address: Address
) :
    Function<Throwable, AddressDetails> {
    override fun apply(p0: Throwable): AddressDetails {
        return AddressDetails(
            address,
            isAvailable = false,
            null
        )
    }
}
