@file:JvmName("BuildInfoChecks")

package buildvars

import app.buildvars.BuildConfig

/**
 * Fails when the build has no server to talk to, so nothing is requested without one.
 */
fun BuildConfig.validateApplicationInfo() {
    checkNotNull(currentServer) { "No server is configured for this build" }
}

/**
 * Orders show the code that the pickup point asks for when the order is handed over; every build
 * of the customer app shows it.
 */
fun BuildConfig.isIssuingCodeEnabled(): Boolean = true
