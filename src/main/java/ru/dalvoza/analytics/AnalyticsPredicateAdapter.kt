/*
 * Adapts one Kotlin lambda to RxJava Predicate, Function and Consumer, each of which calls it.
 */
package ru.dalvoza.analytics

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class AnalyticsPredicateAdapter<P, R>(private val predicate: (P) -> R) : Predicate<P>,
    Function<P, R>, Consumer<P> {

    override fun apply(t: P): R {
        return predicate(t)
    }

    override fun accept(t: P) {
        predicate(t)
    }

    override fun test(t: P): Boolean {
        // Throws a cast exception when the lambda's result is not a Boolean.
        return predicate(t) as Boolean
    }
}
