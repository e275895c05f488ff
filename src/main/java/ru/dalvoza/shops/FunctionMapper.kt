package ru.dalvoza.shops

import io.reactivex.functions.Function

class FunctionMapper(private val function: (Any?) -> Any?) : Function<Any?, Any?> {
    /**
     * Wraps a Kotlin lambda as Function, and null inputs reach function unchanged.
     */
    override fun apply(t: Any?): Any? = function(t)
}
