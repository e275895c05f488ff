/*
 * Lets one untyped lambda serve as an Rx Predicate, as a Function yielding a Page, or as a
 * Consumer. Each role casts the lambda's result to the type it expects.
 */
package ru.dalvoza.analytics.domain

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import ru.dalvoza.domain.common.Page

class DomainResultPredicateAdapter(val function: (Any?) -> Any?) : Predicate<Any>, Function<Any, Page<*>?>, Consumer<Any?> {

    override fun apply(p0: Any): Page<*>? = function(p0) as Page<*>?

    override fun accept(p0: Any?) {
        function(p0)
    }

    /**
     * A null or non-Boolean result throws on the cast.
     */
    override fun test(p0: Any): Boolean = function(p0) as Boolean
}
