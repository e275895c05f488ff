/*
 * Sets identifiers in the crash reporter one kind at a time.
 */
package ru.dalvoza.device.registration.domain

internal class RefreshIdentifiersInCrashReporter() {

    /**
     * Each step suspends until it finishes before the next one starts, in the order client,
     * employee, customer, then region id.
     */
    suspend fun execute() {
        maybeSetClientId()
        maybeSetEmployeeId()
        maybeSetCustomerId()
        maybeSetRegionId()
    }

    private suspend fun maybeSetClientId() {
    }

    private suspend fun maybeSetEmployeeId() {
    }

    private suspend fun maybeSetCustomerId() {
    }

    private suspend fun maybeSetRegionId() {
    }
}
