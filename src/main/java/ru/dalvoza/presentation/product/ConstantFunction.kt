/*
 * Mapper whose apply ignores its input and returns the stored value.
 */
package ru.dalvoza.presentation.product

import reactive.Mapper

class ConstantFunction<T, R>(private val value: R) : Mapper {
    
    override fun apply(t: Any?): R {
        return value
    }
}
