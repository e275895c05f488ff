/*
 * Adapts a Kotlin function to an RxJava Function by calling it on each input.
 */
package ru.dalvoza.presentation.promotion.details

import io.reactivex.functions.Function

class FunctionMapper<T, R>(
    private val function: (T) -> R
) : Function<T, R> {
    override fun apply(t: T): R = function(t)
}
