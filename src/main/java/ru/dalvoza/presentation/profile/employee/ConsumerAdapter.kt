/*
 * Wraps a Kotlin function as an RxJava Consumer, passing each value through unchanged.
 */
package ru.dalvoza.presentation.profile.employee

class ConsumerAdapter(
    private val consumer: (Any?) -> Unit
) : io.reactivex.functions.Consumer<Any?> {

    override fun accept(value: Any?) {
        consumer.invoke(value)
    }
}
