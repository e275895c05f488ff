// Stand-in for the Dynatrace OneAgent for Android (com.dynatrace.agent; not served here): its obfuscated internals that app.payment.ActionTracker calls.
package k4

/** The agent's configuration; [m] holds the server it reports to. */
object b_2 {
    @JvmField
    val m = ServerConfig()

    class ServerConfig {
        @JvmField
        var c: Int = 1
    }
}
