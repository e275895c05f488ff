/*
 * Lets one Kotlin lambda act as an RxJava Consumer, Function or Predicate, with each method simply
 * calling it.
 */
package ru.dalvoza.address.autocomplete.ui

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class AutocompleteCallbackAdapter<P, R>(private val callback: (P) -> R) : Consumer<P>,
    Function<P, R>, Predicate<P> {

    override fun apply(p0: P): R {
        return callback(p0)
    }

    override fun accept(p0: P) {
        callback(p0)
    }

    override fun test(p0: P): Boolean {
        // Throws a cast exception unless the lambda returns a Boolean.
        return callback(p0) as Boolean
    }
}
