/*
 * Same lambda adapter, but apply casts the result to non-null Order, so a null or non-Order result
 * throws inside the stream.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import ru.dalvoza.domain.order.Order

public class OrderFunctionConsumer(public val mapper: (Any?) -> Any?) : io.reactivex.functions.Function<Any?, Any?>,
    io.reactivex.functions.Consumer<Any?> {

    public override fun accept(value: Any?) {
        mapper.invoke(value)
    }

    public override fun apply(value: Any?): Any? {
        return mapper.invoke(value) as Order
    }
}
