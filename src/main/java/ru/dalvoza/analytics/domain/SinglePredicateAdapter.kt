package ru.dalvoza.analytics.domain

import io.reactivex.SingleSource as w_2
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class SinglePredicateAdapter(val function: (Any?) -> Any?) : Predicate<Any>, Function<Any, w_2<*>?>, Consumer<Any?> {

    override fun apply(p0: Any): w_2<*>? = function(p0) as w_2<*>?

    override fun accept(p0: Any?) {
        function(p0)
    }

    /**
     * test throws if the lambda returns null or a non-Boolean; accept discards whatever it
     * returns.
     */
    override fun test(p0: Any): Boolean = function(p0) as Boolean
}
