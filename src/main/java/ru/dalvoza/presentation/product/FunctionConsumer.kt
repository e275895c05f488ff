package ru.dalvoza.presentation.product

import io.reactivex.functions.Consumer as e_2

/**
 * Forwards each value to the wrapped function and drops its result.
 */
class FunctionConsumer(val function: (Any?) -> Any?) : e_2 {
    override fun accept(o: Any?) {
        function(o)
    }
}
