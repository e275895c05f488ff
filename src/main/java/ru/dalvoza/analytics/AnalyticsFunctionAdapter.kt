/*
 * Adapts a Kotlin lambda to RxJava Function and Consumer; accept calls it and discards the result.
 */
package ru.dalvoza.analytics

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class AnalyticsFunctionAdapter<P, R>(
    private val kind: Int,
    private val function: (P) -> R
) : Function<P, R>, Consumer<P> {

    override fun apply(t: P): R {
        return function(t)
    }

    override fun accept(t: P) {
        function(t)
    }
}
