package ru.dalvoza.presentation.promotion.details

import io.reactivex.functions.Consumer as e_2

/**
 * Passes each received value to the wrapped function unchanged.
 */
class ObserveConsumer<T>(
    private val function: (T) -> Unit): e_2<T> {
    override fun accept(t: T) {
        function(t)
    }
}
