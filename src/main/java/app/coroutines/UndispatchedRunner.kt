/*
 * Invokes a suspend block directly on the calling thread and turns its outcome into a return
 * value. Suspension passes straight through as COROUTINE_SUSPENDED. Any other result goes to the
 * coroutine's k0, and the state that k0 returns decides whether to report suspension, throw or
 * return a value.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.intrinsics.a_2
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlinx.coroutines.internal.v_2
import kotlinx.coroutines.v0_2
import kotlinx.coroutines.x_2
import kotlin.Function2

object UndispatchedRunner {
    @JvmStatic
    fun runUndispatched(
        coroutine: v_2<Any?>,
        delegate: v_2<Any?>,
        p: Function2<Any?, Continuation<Any?>, Any?>,
    ): Any? {
        var obj: Any?
        try {
            // A p that is not a BaseContinuationImpl goes through a_2.c, and one that is gets
            // invoked directly.
            obj = if (p !is BaseContinuationImpl) {
                a_2.c(delegate, coroutine, p)
            } else {
                p.invoke(delegate, coroutine)
            }
        } catch (e: Throwable) {
            // Catching the failure here sends it through k0 like any other result instead of
            // letting it escape at once.
            obj = x_2(false, e)
        }
        val coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED
        return if (obj === coroutineSingletons) coroutineSingletons else {
            val state = coroutine.k0(obj)
            // A v0_2.b state is also reported as suspended. An x_2 state has its stored throwable
            // rethrown, and any other state is passed to v0_2.a before it is returned.
            if (state === v0_2.b) coroutineSingletons else {
                if (state is x_2) {
                    throw state.a
                }
                v0_2.a(state)
            }
        }
    }
}
