package ru.dalvoza.presentation.product

import io.reactivex.functions.Function as f_2

class FunctionMapper(val function: (Any?) -> Any?) : f_2<Any?, Any?> {
    /**
     * Returns whatever the wrapped function returns for the value, unchanged.
     */
    override fun apply(t: Any?): Any? = function(t)
}
