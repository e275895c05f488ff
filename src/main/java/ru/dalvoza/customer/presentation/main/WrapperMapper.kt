/*
 * Wraps one lambda for use as either an RxJava Function or Consumer; apply hands back its result,
 * and accept calls it and throws the result away.
 */
package ru.dalvoza.customer.presentation.main

import io.reactivex.functions.Function as Mapper
import io.reactivex.functions.Consumer as ValueConsumer

class WrapperMapper(val function: (Any?) -> Any?) : Mapper<Any, Any?>, ValueConsumer<Any?> {
    override fun apply(value: Any): Any? {
        return function(value)
    }

    override fun accept(value: Any?) {
        function(value)
    }
}
