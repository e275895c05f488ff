/*
 * Wraps one untyped lambda so it can serve either as an RxJava Function or as a Consumer. As a
 * Function, the lambda's result is cast to the class chosen by `type`. A mismatch throws
 * ClassCastException inside apply, and the stream reports it as an error. As a Consumer, the
 * lambda's result is thrown away.
 */
package ru.dalvoza.analytics.data

import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import ru.dalvoza.domain.catalog.filters.Goods
import ru.dalvoza.customer.presentation.profile.order.details.OrderDetailsPresenter
import ru.dalvoza.domain.profile.User as Profile
import ru.dalvoza.presentation.delivery.DeliveryAddressFragment

/**
 * Adapts one lambda to both io.reactivex.functions.Function and io.reactivex.functions.Consumer. `type` picks the class that apply casts the
 * lambda's result to.
 */
class FunctionAdapter(
    private val type: Int,
    private val realFunction: (Any?) -> Any?
) : io.reactivex.functions.Function<Any, Any>, io.reactivex.functions.Consumer<Any> {

    /**
     * For example, with type 9 a lambda that returns an Observable passes the cast, but one that
     * returns a List throws. Types 4, 5 and any value outside 0–9 all cast to List.
     */
    override fun apply(p0: Any): Any = when (type) {
        0 -> realFunction(p0) as io.reactivex.CompletableSource
        1 -> realFunction(p0) as CharSequence
        2 -> realFunction(p0) as SingleSource<*>
        3 -> realFunction(p0) as Goods
        4 -> realFunction(p0) as List<*>
        5 -> realFunction(p0) as List<*>
        6 -> realFunction(p0) as Profile
        7 -> realFunction(p0) as io.reactivex.MaybeSource<*>
        8 -> realFunction(p0) as SingleSource<*>
        9 -> realFunction(p0) as ObservableSource<*>
        else -> realFunction(p0) as List<*>
    }

    /**
     * Every branch calls realFunction once with p0 and drops what it returns. Branches 2, 3 and 11
     * first read a static member and discard the value.
     */
    override fun accept(p0: Any?) {
        when (type) {
            0 -> realFunction(p0)
            1 -> realFunction(p0)
            2 -> {
                OrderDetailsPresenter.ACTIVE_STATES
                realFunction(p0)
            }
            3 -> {
                OrderDetailsPresenter.ACTIVE_STATES
                realFunction(p0)
            }
            4 -> realFunction(p0)
            5 -> realFunction(p0)
            6 -> realFunction(p0)
            7 -> realFunction(p0)
            8 -> realFunction(p0)
            9 -> realFunction(p0)
            10 -> realFunction(p0)
            11 -> {
                DeliveryAddressFragment.Factory
                realFunction(p0)
            }
            else -> realFunction(p0)
        }
    }
}
