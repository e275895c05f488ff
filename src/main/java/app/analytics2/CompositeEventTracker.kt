/*
 * Sends each event to every wrapped tracker in list order, with the same Bundle and name for each.
 */
package app.analytics2

import android.os.Bundle

class CompositeEventTracker : EventTracker {

    private val trackers: List<EventTracker>

    constructor(trackers: List<EventTracker>) {
        this.trackers = trackers
    }

    override fun track(eventParameters: Bundle, eventName: String) {
        // An empty list records nothing, and an exception from one tracker skips the trackers
        // after it.
        for (tracker in trackers) {
            tracker.track(eventParameters, eventName)
        }
    }
}
