package ru.dalvoza.domain.order.assist

import io.reactivex.MaybeSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Exposes a Kotlin function as an Rx [Function] and [Consumer].
 */
class RxFunctionAdapter<T, R>(
        private val function: (T) -> MaybeSource<R>
) : Function<T, MaybeSource<R>>, Consumer<T> {

    override fun apply(v: T): MaybeSource<R> = function(v)
    /**
     * Used as a Consumer, the returned MaybeSource is discarded and never subscribed.
     */
    override fun accept(v: T) {
        function(v)
    }
}
