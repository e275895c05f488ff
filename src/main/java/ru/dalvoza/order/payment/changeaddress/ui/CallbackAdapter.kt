package ru.dalvoza.order.payment.changeaddress.ui

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// Exposes a single function as both a mapping and a consuming callback.
class CallbackAdapter(private val callback: (Any?) -> Any?): Consumer<Any?>,
    Function<Any, String> {
    override fun apply(p0: Any): String {
        // A non-String result from the callback throws ClassCastException here.
        return callback(p0) as String
    }

    override fun accept(value: Any?) {
        // The callback's return value is discarded.
        callback(value)
    }

}
