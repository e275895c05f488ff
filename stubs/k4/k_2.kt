// Stand-in for the Dynatrace OneAgent for Android (com.dynatrace.agent; not served here): its obfuscated internals that app.payment.ActionTracker calls.
package k4

import com.dynatrace.android.agent.EventType
import com.dynatrace.android.agent.data.a_2

/** A manual action of a session; [e] is set when it was made after the agent stopped. */
class k_2(
    val name: String,
    val type: EventType,
    val parentId: Long,
    val session: a_2,
    val serverId: Int,
) : j_2() {
    @JvmField
    var e: Boolean = !q_2.b.get()

    companion object {
        /** Tag of manual actions. */
        @JvmField
        val r: String = "dtAction"
    }
}
