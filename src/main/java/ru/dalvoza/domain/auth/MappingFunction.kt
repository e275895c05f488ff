package ru.dalvoza.domain.auth

import io.reactivex.functions.Function

/**
 * Hands a Kotlin function to RxJava's map operators.
 */
class MappingFunction<T, R>(private val function: (T) -> R) : Function<T, R> {
    override fun apply(value: T): R = function(value)
}
