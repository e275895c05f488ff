/*
 * Adapts a Kotlin lambda to both RxJava's Function and Consumer: apply returns the lambda's
 * result, while accept runs it and drops the result.
 */
package ru.dalvoza.analytics.data

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class CaseSwitchFunction<T, R>(
    private val caseIndex: Int,
    private val function: (T) -> R
) : Function<T, R>, Consumer<T> {

    override fun apply(value: T): R {
        return function(value)
    }

    override fun accept(value: T) {
        function(value)
    }
}
