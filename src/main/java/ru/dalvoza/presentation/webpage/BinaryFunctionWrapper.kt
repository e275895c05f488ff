/*
 * Wraps a two-argument Kotlin lambda as an RxJava BiFunction and casts its result to String, so a
 * null or non-String result fails at the cast.
 */
package ru.dalvoza.presentation.webpage

import io.reactivex.functions.BiFunction

class BinaryFunctionWrapper(val function: (Any, Any) -> Any?) :
    BiFunction<Any, Any, Any> {

    override fun apply(arg1: Any, arg2: Any): Any {
        return function.invoke(arg1, arg2) as String
    }
}
