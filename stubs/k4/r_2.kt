// Stand-in for the Dynatrace OneAgent for Android (com.dynatrace.agent; not served here): its obfuscated internals that app.payment.ActionTracker calls.
package k4

/** The action handed out while the agent is not started: it reports nothing. */
object r_2 {
    @JvmField
    val a: j_2 = object : j_2() {
        override fun a(key: String, value: String?) = Unit
        override fun c() = Unit
    }
}
