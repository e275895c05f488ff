package ru.dalvoza.analytics.domain

import io.reactivex.SingleSource as w_2
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * One lambda serves as mapper and consumer; apply throws on a mismatched return type.
 */
class SingleMapperAdapter(val function: (Any?) -> Any?) : Function<Any, w_2<*>?>, Consumer<Any?> {

    override fun apply(p0: Any): w_2<*>? = function(p0) as w_2<*>?

    override fun accept(p0: Any?) {
        function(p0)
    }
}
