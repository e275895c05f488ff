/*
 * Implements l0_2 with empty b and c, open for overriding, plus a shared nullable AnalyticsTracker
 * exposed to Java as a static field.
 */
package ru.dalvoza.data.profile

import androidx.core.view.l0_2
import ru.dalvoza.analytics.AnalyticsTracker

open class NoOpProfileListener : l0_2 {
    override fun b() {
    }

    override fun c() {
    }

    companion object {
        @JvmField
        var analyticsTracker: AnalyticsTracker? = null
    }
}
