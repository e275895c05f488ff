// Stand-in for the Dynatrace OneAgent for Android (com.dynatrace.agent; not served here): its obfuscated internals that app.payment.ActionTracker calls.
package k4

/** The agent's log tag. */
object o_2 {
    @JvmField
    val a: String = "dtxAgent"
}
