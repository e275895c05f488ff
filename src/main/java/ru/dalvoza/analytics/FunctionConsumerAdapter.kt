package ru.dalvoza.analytics

/**
 * Serves as both T8.f_2 and T8.e_2 over one function.
 */
class FunctionConsumerAdapter<T, R>(
    val function: (T) -> R,
) : T8.f_2<T, P8.e_2<R>>, T8.e_2<T> {

    override fun apply(item: T): P8.e_2<R> = function(item) as P8.e_2<R>

    /**
     * Runs the same function as apply and discards its result.
     */
    override fun c(item: T) {
        function(item)
    }
}
