/*
 * Wraps one Kotlin function as both an RxJava Consumer and an RxJava Function: accept drops its
 * result and apply returns it.
 */
package ru.dalvoza.customer.presentation.profile.order

class FunctionConsumerAdapter<T, R>(val kind: Int, private val function: (T) -> R) :
    io.reactivex.functions.Consumer<T>,
    io.reactivex.functions.Function<T, R>
{
    override fun apply(t: T): R {
        return function(t)
    }

    override fun accept(t: T) {
        function(t)
    }
}
