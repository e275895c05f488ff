package ru.dalvoza.presentation.promotion.details

import T8.e_2

/**
 * Passes each received value to the wrapped function unchanged.
 */
class ResultConsumer<T>(
    private val function: (T) -> Unit
) : e_2<T> {
    override fun c(t: T) {
        function(t)
    }
}
