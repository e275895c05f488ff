package ru.dalvoza.customer.presentation.profile.order

// Passes every consumed value to the wrapped function; the result is ignored.
class ConsumerAdapter<T, R>(
    val kind: Int,
    private val function: (T) -> R
) : io.reactivex.functions.Consumer<T> {
    /**
     * Called once per value; any exception thrown by the function reaches the caller.
     */
    override fun accept(t: T) {
        function(t)
    }
}
