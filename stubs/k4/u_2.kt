// Stand-in for the Dynatrace OneAgent for Android (com.dynatrace.agent; not served here): its obfuscated internals that app.payment.ActionTracker calls.
package k4

/** The agent's clock. */
object u_2 {
    @JvmField
    val d = Clock()

    class Clock {
        fun a(): Long = System.currentTimeMillis()
    }
}
