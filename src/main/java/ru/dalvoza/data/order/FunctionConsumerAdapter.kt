package ru.dalvoza.data.order

/**
 * c discards the function's result. apply casts it and throws if it is not a P8.w_2.
 */
class FunctionConsumerAdapter(private val function: (Any?) -> Any?) : T8.f_2<Any, P8.w_2<*>>, T8.e_2<Any> {

    override fun c(value: Any?) {
        function(value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any) = function(t) as P8.w_2<*>
}
