// Stand-in for the Dynatrace OneAgent for Android (com.dynatrace.agent; not served here): its obfuscated internals that app.payment.ActionTracker calls.
package k4

/** A user action the agent reports: it collects named values and is reported when left. */
open class j_2 {
    val values = LinkedHashMap<String, String?>()
    var left = false
        private set

    /** Adds a named value; null values are not reported. */
    open fun a(key: String, value: String?) {
        if (value != null && !left) values[key] = value
    }

    /** Leaves the action. */
    open fun c() {
        left = true
    }
}
