package ru.dalvoza.data.order

/**
 * c discards the function's result. apply casts it and throws if it is not a io.reactivex.SingleSource.
 */
class FunctionConsumerAdapter(private val function: (Any?) -> Any?) : io.reactivex.functions.Function<Any, io.reactivex.SingleSource<*>>, io.reactivex.functions.Consumer<Any> {

    override fun accept(value: Any?) {
        function(value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any) = function(t) as io.reactivex.SingleSource<*>
}
