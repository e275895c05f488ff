package ru.dalvoza.presentation.promotion.details

import io.reactivex.functions.Function as f_2

/**
 * Delegates apply to the wrapped function, returning its result unchanged.
 */
class FunctionMapper<T, R>(
    private val function: (T) -> R
) : f_2<T, R> {
    override fun apply(t: T): R = function(t)
}
