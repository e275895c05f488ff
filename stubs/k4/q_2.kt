// Stand-in for the Dynatrace OneAgent for Android (com.dynatrace.agent; not served here): its obfuscated internals that app.payment.ActionTracker calls.
package k4

import java.util.concurrent.atomic.AtomicBoolean

/** Whether the agent was started (the SDK starts it once its config is loaded). */
object q_2 {
    @JvmField
    val b = AtomicBoolean(false)
}
