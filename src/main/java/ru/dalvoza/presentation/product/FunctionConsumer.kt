package ru.dalvoza.presentation.product

import T8.e_2

/**
 * Forwards each value to the wrapped function and drops its result.
 */
class FunctionConsumer(val function: (Any?) -> Any?) : e_2 {
    override fun c(o: Any?) {
        function(o)
    }
}
