package ru.dalvoza.shops

import io.reactivex.functions.Function as f_2

class ConstantValueMapper<T, R : Any?>(private val value: Any?) : f_2<Any, T> {
    /**
     * Every input maps to the one value captured at construction.
     */
    override fun apply(any: Any): T = value as T
}
