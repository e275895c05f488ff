package ru.dalvoza.customer.presentation.main

import rxfunctions.Mapper
import rxfunctions.ValueConsumer

/**
 * apply returns the function's result; accept calls it and ignores the result.
 */
class WrapperMapper(val function: (Any?) -> Any?) : Mapper<Any, Any?>, ValueConsumer<Any?> {
    override fun apply(value: Any): Any? {
        return function(value)
    }

    override fun accept(value: Any?) {
        function(value)
    }
}
