// Stand-in for the Dynatrace OneAgent for Android (com.dynatrace.agent; not served here): its obfuscated internals that app.payment.ActionTracker calls.
package k4

import java.util.Vector
import java.util.concurrent.atomic.AtomicReference

/** The open actions of the current thread. */
object a_2 {
    @JvmField
    val b = AtomicReference<Any>(Vector<Any?>())

    /** Makes sure the list of open actions exists. */
    @JvmStatic
    fun a() {
        b.compareAndSet(null, Vector<Any?>())
    }
}
