/*
 * Contract for any sink that records a named event with its parameters.
 */
package app.analytics2

import android.os.Bundle

interface EventTracker {
    fun track(eventParameters: Bundle, eventName: String)
}
