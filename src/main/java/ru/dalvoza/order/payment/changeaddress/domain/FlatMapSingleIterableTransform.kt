package ru.dalvoza.order.payment.changeaddress.domain

import io.reactivex.Observable as m_2
import io.reactivex.Single as s
import io.reactivex.internal.functions.ObjectHelper as b_2
import io.reactivex.internal.operators.observable.ObservableToListSingle as L_2
import io.reactivex.internal.operators.observable.ObservableFlatMapSingle

class FlatMapSingleIterableTransform<in T, R : Any>(
    private val transform: (T) -> s<R>
) : (List<T>) -> s<List<R>> {

    /**
     * Each element's Single runs through flatMapSingle, so results need not keep the input order.
     */
    override fun invoke(list: List<T>): s<List<R>> {

        val subject = m_2.fromIterable(list)
        val flatMapSingle = ObservableFlatMapSingle(subject, transform, false)
        b_2.verifyPositive(16, "capacityHint")
        @Suppress("UNCHECKED_CAST")
        return L_2<R, MutableList<R>>(flatMapSingle, 16) as s<List<R>>
    }
}
