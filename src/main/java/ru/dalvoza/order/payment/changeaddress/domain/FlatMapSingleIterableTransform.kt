/*
 * Maps each list element to a Single and collects all results into one list.
 */
package ru.dalvoza.order.payment.changeaddress.domain

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.observable.ObservableToListSingle
import io.reactivex.internal.operators.observable.ObservableFlatMapSingle

class FlatMapSingleIterableTransform<in T, R : Any>(
    private val transform: (T) -> Single<R>
) : (List<T>) -> Single<List<R>> {

    override fun invoke(list: List<T>): Single<List<R>> {

        val subject = Observable.fromIterable(list)
        // delayErrors is false, so the first failing Single ends the whole result with that error.
        // Results are gathered in the order the Singles succeed, which can differ from the input
        // order. An empty input gives an empty list.
        val flatMapSingle = ObservableFlatMapSingle(subject, transform, false)
        // This check always passes, because 16 is positive.
        ObjectHelper.verifyPositive(16, "capacityHint")
        @Suppress("UNCHECKED_CAST")
        return ObservableToListSingle<R, MutableList<R>>(flatMapSingle, 16) as Single<List<R>>
    }
}
