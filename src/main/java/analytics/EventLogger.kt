package analytics

import android.os.Bundle

/**
 * Receives crash-report breadcrumb events as bundles.
 */
interface EventLogger {
    fun logEvent(bundle: Bundle)
}
