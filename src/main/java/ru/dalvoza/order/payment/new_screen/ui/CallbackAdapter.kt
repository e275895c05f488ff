/*
 * Wraps one lambda as both an RxJava Consumer that ignores its result and a Function that casts
 * that result to OrderResult.
 */
package ru.dalvoza.order.payment.new_screen.ui

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import ru.dalvoza.domain.order.PaymentResult as OrderResult

class CallbackAdapter<T>(
    private val function: (T) -> Any?
) : Consumer<T>, Function<T, OrderResult> {
    override fun accept(p0: T) {
        function(p0)
    }

    override fun apply(p0: T): OrderResult = function(p0) as OrderResult
}
