/*
 * Lets one lambda serve either as an RxJava mapping Function or as a Consumer. As a Function, its
 * result is checked against a type chosen by the selector; as a Consumer, its result is dropped.
 * The selector is fixed at construction, so the result type apply accepts depends on how the
 * instance was built. The two methods share only the selector and the callback.
 */
package ru.dalvoza.analytics.install

import ru.dalvoza.customer.presentation.profile.order.details.OrderDetailsPresenter
import ru.dalvoza.data.cart.CartRepository
import ru.dalvoza.data.promotion.PromotionRepository
import ru.dalvoza.domain.auth.UserIdAndToken
import ru.dalvoza.domain.common.Page
import ru.dalvoza.domain.permissions.ExpectedCardFormat
import ru.dalvoza.domain.promotion.PromoCode
import ru.dalvoza.presentation.cart.CartPromoCodeApplier

// Wraps a callback as both a mapping and a consuming function; the selector picks the result type.
class IndexedFunctionConsumer(
    val selector: Int,
    val callback: (Any?) -> Any?
) : io.reactivex.functions.Function<Any, Any?>, io.reactivex.functions.Consumer<Any?> {

    /**
     * Each branch casts the callback's result. Null passes through, while a non-null value of
     * another type throws ClassCastException. For example, selector 2 with a callback that returns
     * a String fails, and any selector from 12 up or below 0 expects ExpectedCardFormat. Because
     * p0 is non-null, Kotlin rejects a null argument from Java with an exception.
     */
    override fun apply(p0: Any): Any? {
        return when (selector) {
            0 -> callback.invoke(p0) as io.reactivex.MaybeSource<*>?
            1 -> {
                val states = OrderDetailsPresenter.ACTIVE_STATES
                callback.invoke(p0) as io.reactivex.SingleSource<*>?
            }
            2 -> callback.invoke(p0) as UserIdAndToken?
            3 -> {
                val props = CartRepository.propertyDelegates
                // A cast to List<*> checks only that the value is a List; the element type is not
                // verified.
                callback.invoke(p0) as List<*>?
            }
            4 -> callback.invoke(p0) as Page<*>?
            5 -> {
                val props = PromotionRepository.propertyDelegates
                callback.invoke(p0) as PromoCode?
            }
            6 -> callback.invoke(p0) as List<*>?
            7 -> callback.invoke(p0) as List<*>?
            8 -> callback.invoke(p0) as List<*>?
            9 -> callback.invoke(p0) as io.reactivex.CompletableSource?
            10 -> callback.invoke(p0) as io.reactivex.SingleSource<*>?
            11 -> callback.invoke(p0) as CartPromoCodeApplier.ApplyResult?
            else -> callback.invoke(p0) as ExpectedCardFormat?
        }
    }

    /**
     * Unlike apply, no branch here casts or returns the callback's result.
     */
    override fun accept(p1: Any?) {
        when (selector) {
            0 -> {
                callback.invoke(p1)
            }
            1 -> {
                callback.invoke(p1)
            }
            2 -> {
                val states = OrderDetailsPresenter.ACTIVE_STATES
                callback.invoke(p1)
            }
            3 -> {
                callback.invoke(p1)
            }
            4 -> {
                callback.invoke(p1)
            }
            5 -> {
                callback.invoke(p1)
            }
            6 -> {
                callback.invoke(p1)
            }
            7 -> {
                callback.invoke(p1)
            }
            8 -> {
                callback.invoke(p1)
            }
            9 -> {
                callback.invoke(p1)
            }
            10 -> {
                callback.invoke(p1)
            }
            11 -> {
                callback.invoke(p1)
            }
            else -> callback.invoke(p1)
        }
    }
}
