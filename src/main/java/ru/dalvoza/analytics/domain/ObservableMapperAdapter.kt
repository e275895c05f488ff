/*
 * Lets one untyped lambda act as an Rx Function that yields a CompletableSource, or as a Consumer
 * that ignores the lambda's return value.
 */
package ru.dalvoza.analytics.domain

import io.reactivex.CompletableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class ObservableMapperAdapter(val function: (Any?) -> Any?) : Function<Any, CompletableSource?>, Consumer<Any?> {

    override fun apply(p0: Any): CompletableSource? = function(p0) as CompletableSource?

    override fun accept(p0: Any?) {
        function(p0)
    }
}
