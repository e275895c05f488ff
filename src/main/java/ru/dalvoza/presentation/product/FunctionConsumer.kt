/*
 * Wraps a Kotlin function as an RxJava Consumer and discards its return value.
 */
package ru.dalvoza.presentation.product

import io.reactivex.functions.Consumer

class FunctionConsumer(val function: (Any?) -> Any?) : Consumer {
    override fun accept(o: Any?) {
        function(o)
    }
}
