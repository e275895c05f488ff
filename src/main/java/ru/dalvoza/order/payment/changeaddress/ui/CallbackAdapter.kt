package ru.dalvoza.order.payment.changeaddress.ui

import io.reactivex.functions.Consumer as e_2
import io.reactivex.functions.Function as f_2

// Exposes a single function as both a mapping and a consuming callback.
class CallbackAdapter(private val callback: (Any?) -> Any?): e_2<Any?>,
    f_2<Any, String> {
    override fun apply(p0: Any): String {
        // A non-String result from the callback throws ClassCastException here.
        return callback(p0) as String
    }

    override fun accept(value: Any?) {
        // The callback's return value is discarded.
        callback(value)
    }

}
