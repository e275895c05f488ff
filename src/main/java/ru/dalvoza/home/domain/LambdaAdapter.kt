/*
 * Wraps one function as an Rx Function that casts its result to a list, and as a Consumer that
 * ignores it.
 */
package ru.dalvoza.home.domain

class LambdaAdapter(
    private val transform: (Any?) -> Any?
) : io.reactivex.functions.Function<Any?, List<Any?>?>, io.reactivex.functions.Consumer<Any?> {

    override fun apply(value: Any?): List<Any?>? = transform(value) as List<Any?>?

    override fun accept(value: Any?) { transform(value) }
}
