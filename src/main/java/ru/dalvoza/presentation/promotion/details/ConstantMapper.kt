/*
 * Maps every input to the same stored value, cast unchecked to T, so a wrong type fails only where
 * the result is used.
 */
package ru.dalvoza.presentation.promotion.details

import io.reactivex.functions.Function

class ConstantMapper<T, R : Any>(
    private val value: Any?) : Function<R, T> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(it: R): T {
        return value as T
    }
}
