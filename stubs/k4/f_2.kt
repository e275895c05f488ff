// Stand-in for the Dynatrace OneAgent for Android (com.dynatrace.agent; not served here): its obfuscated internals that app.payment.ActionTracker calls.
package k4

import com.dynatrace.android.agent.data.a_2

/** Records agent events. */
object f_2 {
    val events = java.util.Collections.synchronizedList(ArrayList<String>())

    /** Records that [action] named [name] was entered. */
    @JvmStatic
    fun a(name: String, kind: Int, parentId: Long, action: k_2, session: a_2, serverId: Int) {
        events += "$kind:$name@${session.startTime}/$serverId"
    }
}
