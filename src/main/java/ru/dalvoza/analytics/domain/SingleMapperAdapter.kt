/*
 * Lets one untyped lambda act as an Rx Function that yields a SingleSource, or as a Consumer that
 * drops its result.
 */
package ru.dalvoza.analytics.domain

import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class SingleMapperAdapter(val function: (Any?) -> Any?) : Function<Any, SingleSource<*>?>, Consumer<Any?> {

    override fun apply(p0: Any): SingleSource<*>? = function(p0) as SingleSource<*>?

    override fun accept(p0: Any?) {
        function(p0)
    }
}
