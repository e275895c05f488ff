/*
 * Lets one untyped lambda serve as an Rx Predicate, as a Function yielding a SingleSource, or as a
 * Consumer, casting its result for each role.
 */
package ru.dalvoza.analytics.domain

import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class SinglePredicateAdapter(val function: (Any?) -> Any?) : Predicate<Any>, Function<Any, SingleSource<*>?>, Consumer<Any?> {

    override fun apply(p0: Any): SingleSource<*>? = function(p0) as SingleSource<*>?

    override fun accept(p0: Any?) {
        function(p0)
    }

    /**
     * A null or non-Boolean result throws on the cast.
     */
    override fun test(p0: Any): Boolean = function(p0) as Boolean
}
