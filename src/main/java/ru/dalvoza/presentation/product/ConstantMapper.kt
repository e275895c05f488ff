/*
 * Mapper that returns the constructor's value for any argument passed.
 */
package ru.dalvoza.presentation.product

import reactive.Mapper

class ConstantMapper<T, R>(private val value: R) : Mapper {
    
    override fun apply(it: Any?): R {
        return value
    }
}
