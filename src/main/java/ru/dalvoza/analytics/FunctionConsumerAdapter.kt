package ru.dalvoza.analytics

/**
 * Serves as both io.reactivex.functions.Function and io.reactivex.functions.Consumer over one function.
 */
class FunctionConsumerAdapter<T, R>(
    val function: (T) -> R,
) : io.reactivex.functions.Function<T, io.reactivex.CompletableSource>, io.reactivex.functions.Consumer<T> {

    override fun apply(item: T): io.reactivex.CompletableSource = function(item) as io.reactivex.CompletableSource

    /**
     * Runs the same function as apply and discards its result.
     */
    override fun accept(item: T) {
        function(item)
    }
}
