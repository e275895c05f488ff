package ru.dalvoza.order.payment.new_screen.ui

import io.reactivex.functions.Consumer as f_2
import io.reactivex.functions.Function as e_2
import ru.dalvoza.domain.order.PaymentResult as OrderResult

/**
 * c discards the function's result. apply needs a non-null OrderResult, or the cast throws.
 */
class CallbackAdapter<T>(
    private val function: (T) -> Any?
) : f_2<T>, e_2<T, OrderResult> {
    override fun accept(p0: T) {
        function(p0)
    }

    override fun apply(p0: T): OrderResult = function(p0) as OrderResult
}
