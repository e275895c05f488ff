/*
 * Maps every incoming item to the fixed value passed at construction, ignoring the input.
 */
package ru.dalvoza.shops

import io.reactivex.functions.Function

class ConstantValueMapper<T, R : Any?>(private val value: Any?) : Function<Any, T> {
    override fun apply(any: Any): T = value as T
}
