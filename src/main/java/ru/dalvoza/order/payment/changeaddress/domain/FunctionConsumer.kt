/*
 * Wraps one lambda as an Rx Function and Consumer: apply casts its result to AddressDetails,
 * throwing if it is another type, and accept discards the result.
 */
package ru.dalvoza.order.payment.changeaddress.domain

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import ru.dalvoza.order.payment.changeaddress.presentation.AddressDetails

class FunctionConsumer<T : Any>(
    private val function: (T) -> Any?
) :
    Function<T, AddressDetails>, Consumer<T> {
    override fun apply(p0: T): AddressDetails {
        return function(p0) as AddressDetails
    }

    override fun accept(p0: T) {
        function(p0)
    }
}
