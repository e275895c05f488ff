package ru.dalvoza.presentation.product

import reactive.ValueConsumer

/**
 * The kind never changes behaviour. Because T is erased, the cast is unchecked, so a wrong type
 * fails inside function.
 */
class ForwardingConsumer<T>(private val kind: Int, private val function: (T) -> Unit) : ValueConsumer {
    
    override fun accept(t: Any?) {
        // Every kind forwards the value to the wrapped function
        when (kind) {
            0 -> function((t as T))
            1 -> function((t as T))
            else -> function((t as T))
        }
    }
}
