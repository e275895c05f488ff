package ru.dalvoza.order.payment.changeaddress.domain

import P8.m_2
import io.reactivex.Single as s
import V8.b_2
import io.reactivex.internal.operators.observable.L_2
import io.reactivex.internal.operators.observable.ObservableFlatMapSingle

class FlatMapSingleIterableTransform<in T, R : Any>(
    private val transform: (T) -> s<R>
) : (List<T>) -> s<List<R>> {

    /**
     * Each element's Single runs through flatMapSingle, so results need not keep the input order.
     */
    override fun invoke(list: List<T>): s<List<R>> {

        val subject = m_2.l(list)
        val flatMapSingle = ObservableFlatMapSingle(subject, transform)
        b_2.c(16, "capacityHint")
        return L_2(flatMapSingle)
    }
}
