/*
 * Wraps one function to serve as both Mapper and ValueConsumer.
 */
package ru.dalvoza.order.payment.new_screen.domain

import reactive.Mapper
import reactive.ValueConsumer

internal class FunctionAdapter(
    private val function: (Any?) -> Any?
) : Mapper, ValueConsumer {

    override fun apply(value: Any): Any? {
        return function.invoke(value)
    }

    /**
     * Calls the function and discards its result.
     */
    override fun accept(value: Any?) {
        function(value)
    }

}
