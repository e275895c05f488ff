/*
 * Wraps a Kotlin lambda so it can be passed where RxJava expects either a Function or a Consumer.
 */
package ru.dalvoza.analytics.configuration

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class FunctionConsumerAdapter<T, R>(private val function: (T) -> R) : Function<T, R>, Consumer<T> {
    override fun apply(value: T): R {
        return function(value)
    }

    /**
     * Runs the lambda only for its side effect and discards its result.
     */
    override fun accept(value: T) {
        function(value)
    }
}
