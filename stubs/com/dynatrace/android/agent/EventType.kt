// Stand-in for the Dynatrace OneAgent for Android (com.dynatrace.agent; not served here): its obfuscated internals that app.payment.ActionTracker calls.
package com.dynatrace.android.agent

/** Kinds of agent events; the SDK only enters manual actions. */
enum class EventType {
    ACTION_MANUAL,
}
