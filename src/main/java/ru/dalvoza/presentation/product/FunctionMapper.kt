/*
 * Wraps a Kotlin function as an RxJava Function and returns its result unchanged.
 */
package ru.dalvoza.presentation.product

import io.reactivex.functions.Function

class FunctionMapper(val function: (Any?) -> Any?) : Function<Any?, Any?> {
    override fun apply(t: Any?): Any? = function(t)
}
