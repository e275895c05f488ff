/*
 * Wraps one function so it can serve as an RxJava Consumer, a Play Core task OnSuccessListener or
 * an RxJava Predicate. accept and onSuccess call the function and discard its result, and every
 * caseIndex branch of accept does the same thing.
 */
package ru.dalvoza.customer.presentation.cart.order.directionlink.domain

import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

class PredicateConsumer(
    private val caseIndex: Int,
    private val function: Function1<Any, Any?>
) : Consumer<Any>, com.google.android.play.core.tasks.OnSuccessListener<Any>, Predicate<Any> {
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

            10 -> function(value)

            11 -> function(value)


            else -> function(value)


        }
    }


    override fun onSuccess(value: Any) {
        function(value)
    }

    /**
     * Both branches call the function and cast its result to Boolean. A function used as a
     * predicate must return a non-null Boolean, or test throws.
     */
    override fun test(value: Any): Boolean {

        when (caseIndex) {

            1 -> {
                return function(value) as Boolean
            }

            else -> return function(value) as Boolean
        }
    }
}
