package ru.dalvoza.shops

import io.reactivex.functions.Function as f_2

class FunctionMapper(private val function: (Any?) -> Any?) : f_2<Any?, Any?> {
    /**
     * Wraps a Kotlin lambda as f_2, and null inputs reach function unchanged.
     */
    override fun apply(t: Any?): Any? = function(t)
}
