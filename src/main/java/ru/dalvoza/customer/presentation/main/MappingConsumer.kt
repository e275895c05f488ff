/*
 * Adapts one lambda, tagged with an id, to both RxJava's Function and Consumer. apply returns what
 * the lambda returns, and accept calls it only for its effects and discards the result.
 */
package ru.dalvoza.customer.presentation.main

import io.reactivex.functions.Function as Mapper
import io.reactivex.functions.Consumer as ValueConsumer

class MappingConsumer(val id: Int, val function: (Any?) -> Any?) : Mapper<Any, Any?>, ValueConsumer<Any?> {
    // Each id stands for one call site; all of them forward to the wrapped function.
    override fun apply(value: Any): Any? {
        // Any id, including negative ones and ids above 9, reaches the lambda, so apply never
        // fails on an unknown id.
        when (id) {
            0 -> return function(value)
            1 -> return function(value)
            2 -> return function(value)
            3 -> return function(value)
            4 -> return function(value)
            5 -> return function(value)
            6 -> return function(value)
            7 -> return function(value)
            8 -> return function(value)
            9 -> return function(value)
            else -> return function(value)
        }
    }

    /**
     * apply takes only non-null values, while accept also takes null and passes it to the lambda
     * as is.
     */
    override fun accept(value: Any?) {
        when (id) {
            0 -> function(value)
            1 -> function(value)
            2 -> function(value)
            3 -> function(value)
            4 -> function(value)
            5 -> function(value)
            6 -> function(value)
            7 -> function(value)
            8 -> function(value)
            9 -> function(value)
            10 -> function(value)
            11 -> function(value)
            12 -> function(value)
            13 -> function(value)
            14 -> function(value)
            else -> function(value)
        }
    }
}
