/*
 * Turns any Throwable into Unit so an error becomes a plain value, with one shared instance in the
 * companion.
 */
package ru.dalvoza.shops

import io.reactivex.functions.Function

class ErrorToUnitMapper<T, R : Any?> : Function<Throwable, Any> {
    override fun apply(t: Throwable): Any = Unit

    companion object {
        val instance = ErrorToUnitMapper<Any, Any>()
    }
}
