package ru.dalvoza.core.rx

import io.reactivex.functions.Consumer

/**
 * A Consumer that hands each value to [function].
 */
class FunctionConsumer<T : Any>(
    private val function: (T) -> Unit
) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
