/*
 * Holds two static helpers; an instance ignores its constructor arguments and only reads a
 * listener's class when invoked.
 */
package raltatro

import io.reactivex.internal.operators.single.SingleSubscribeOn
import ru.dalvoza.core.rx.RxSchedulers

class SchedulerHelpers(eventTime: m1.b_2.a_2, info: d1.o_2, player: androidx.media3.exoplayer.g_2) : g1.k_2.a_2<Any> {
    override fun invoke(listener: Any) {
            listener.javaClass
    }

    companion object {
        /**
         * Adds the seed to the list's hash, then multiplies: hash 5, seed 1, multiplier 31 gives
         * 186. Int overflow wraps without error.
         */
        @JvmStatic
        fun combineHash(value: kotlinx.collections.immutable.PersistentList<*>, seed: Int, multiplier: Int) = (value.hashCode() + seed) * multiplier

        // The tag names the subscribed expression in the null-check message
        @JvmStatic
        fun subscribeOn(scheduler: RxSchedulers, single: io.reactivex.internal.operators.single.k_2<Any>, tag: String): SingleSubscribeOn<Any> =
            single.l(scheduler.ioScheduler()) ?: throw NullPointerException("$tag must not be null")
    }

}
