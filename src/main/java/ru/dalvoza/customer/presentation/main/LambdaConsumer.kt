package ru.dalvoza.customer.presentation.main

import io.reactivex.functions.Consumer as ValueConsumer

/**
 * Adapts a Kotlin function to ValueConsumer; whatever the function returns is discarded.
 */
class LambdaConsumer(val id: Int, val function: (Any?) -> Any?) : ValueConsumer<Any?> {
    override fun accept(value: Any?) {
        // Each id stands for one call site; all of them forward to the wrapped function.
        when (id) {
            // Ids outside 0..9 reach else and behave the same.
            0 -> function(value)
            1 -> function(value)
            2 -> function(value)
            3 -> function(value)
            4 -> function(value)
            5 -> function(value)
            6 -> function(value)
            7 -> function(value)
            8 -> function(value)
            9 -> function(value)
            else -> function(value)
        }
    }
}
