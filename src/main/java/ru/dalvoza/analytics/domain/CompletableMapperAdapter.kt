/*
 * Lets one untyped lambda act as an Rx Function that yields a CompletableSource, or as a Consumer
 * that drops its result.
 */
package ru.dalvoza.analytics.domain

import io.reactivex.CompletableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class CompletableMapperAdapter(val function: (Any?) -> Any?) : Function<Any, CompletableSource?>, Consumer<Any?> {

    /**
     * A non-null result that is not a CompletableSource throws ClassCastException.
     */
    override fun apply(p0: Any): CompletableSource? = function(p0) as CompletableSource?

    override fun accept(p0: Any?) {
        function(p0)
    }
}
