/*
 * Adapts a Kotlin function to an RxJava Consumer so it can be passed to doOnSubscribe and
 * subscribe. Every caseIndex, including else, calls the function with the value unchanged, so the
 * index does not change what happens.
 */
package ru.dalvoza.customer.presentation.cart.order.directionlink.domain

import io.reactivex.functions.Consumer

class FunctionConsumer(
    private val caseIndex: Int,
    private val function: Function1<Any, Unit>
) : Consumer<Any> {
    override fun accept(value: Any) {
        when (caseIndex) {

            0 -> function(value)

            1 -> function(value)

            2 -> function(value)

            3 -> function(value)

            4 -> function(value)

            5 -> function(value)

            6 -> function(value)

            7 -> function(value)

            8 -> function(value)

            9 -> function(value)


            else -> function(value)


        }
    }


}
