package ru.dalvoza.analytics

import io.reactivex.functions.Consumer as e_2
import io.reactivex.functions.Function as f_2
import io.reactivex.functions.Predicate as g_2

class AnalyticsPredicateAdapter<P, R>(private val predicate: (P) -> R) : g_2<P>,
    f_2<P, R>, e_2<P> {

    override fun apply(t: P): R {
        return predicate(t)
    }

    override fun accept(t: P) {
        predicate(t)
    }

    /**
     * test only works when predicate returns Boolean; other results throw ClassCastException.
     */
    override fun test(t: P): Boolean {
        return predicate(t) as Boolean
    }
}
