package ru.dalvoza.presentation.promotion.details

import io.reactivex.functions.Function as f_2

/**
 * Ignores its input and always returns the same stored value.
 */
class ConstantMapper<T, R : Any>(
    private val value: Any?) : f_2<R, T> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(it: R): T {
        // Unchecked cast: a wrong type fails only where the caller uses the result.
        return value as T
    }
}
