package ru.dalvoza.domain.auth

import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * Hands a Kotlin function to RxJava's flatMap operators.
 */
class FlatMapFunction<T, R>(private val function: (T) -> SingleSource<R>) : Function<T, SingleSource<R>> {
    override fun apply(value: T): SingleSource<R> = function(value)
}
