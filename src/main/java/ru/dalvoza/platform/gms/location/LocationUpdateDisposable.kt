/*
 * Unregisters the exact callback instance given to requestLocationUpdates from the adapter's
 * location client, which ends its updates.
 */
package ru.dalvoza.platform.gms.location

import io.reactivex.functions.Cancellable

class LocationUpdateDisposable(private val adapter: GoogleLocationPlatformAdapter, private val listener: LocationUpdateCallback) : Cancellable {
    override fun cancel() {
        adapter.locationClient.removeLocationUpdates(listener)
    }
}
