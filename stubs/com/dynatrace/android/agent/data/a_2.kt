// Stand-in for the Dynatrace OneAgent for Android (com.dynatrace.agent; not served here): its obfuscated internals that app.payment.ActionTracker calls.
package com.dynatrace.android.agent.data

/** A monitoring session, numbered by its start time. */
class a_2 private constructor(val startTime: Long, val isNew: Boolean) {
    companion object {
        /** Name the session is logged under. */
        @JvmField
        val l: String = "dtSession"

        /** The session that started at [time]. */
        @JvmStatic
        fun b(time: Long, isNew: Boolean): a_2 = a_2(time, isNew)
    }
}
