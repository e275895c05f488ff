/*
 * Forwards every value accepted through RxJava's Consumer to the wrapped lambda.
 */
package ru.dalvoza.region.select

class ValueConsumer<T>(private val listener: (T) -> Unit) : io.reactivex.functions.Consumer<T> {
    override fun accept(result: T) {
        listener.invoke(result)
    }
}
