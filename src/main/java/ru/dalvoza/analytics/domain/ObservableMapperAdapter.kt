package ru.dalvoza.analytics.domain

import io.reactivex.CompletableSource as e_2
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * The same lambda serves as mapper and consumer; apply throws if it returns another type.
 */
class ObservableMapperAdapter(val function: (Any?) -> Any?) : Function<Any, e_2?>, Consumer<Any?> {

    override fun apply(p0: Any): e_2? = function(p0) as e_2?

    override fun accept(p0: Any?) {
        function(p0)
    }
}
