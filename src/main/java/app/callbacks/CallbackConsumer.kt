/*
 * Adapts a ValueHandler to the ValueConsumer interface by passing each accepted value unchanged to
 * callback.invoke.
 */
package app.callbacks

import reactive.ValueConsumer
import app.functions.ValueHandler

class CallbackConsumer(
    val arity: Int,
    val callback: ValueHandler
) : ValueConsumer {

    override fun accept(value: Any?) {
        // Every branch, else included, makes the same call, so the value of arity does not change
        // what happens to the value.
        when (arity) {
            0 -> callback.invoke(value)
            1 -> callback.invoke(value)
            2 -> callback.invoke(value)
            3 -> callback.invoke(value)
            4 -> callback.invoke(value)
            5 -> callback.invoke(value)
            6 -> callback.invoke(value)
            7 -> callback.invoke(value)
            8 -> callback.invoke(value)
            9 -> callback.invoke(value)
            10 -> callback.invoke(value)
            11 -> callback.invoke(value)
            12 -> callback.invoke(value)
            13 -> callback.invoke(value)
            14 -> callback.invoke(value)
            else -> callback.invoke(value)
        }
    }
}
