/*
 * Checks location settings through the adapter the provider resolves on each call; the Completable
 * fails if either the provider or the adapter's check fails.
 */
package ru.dalvoza.platform.aware

import io.reactivex.Completable
import datasource.LocationPlatformAdapter
import platformservices.PlatformServicesProvider
import locationrequest.LocationSettingsRequest

class PlatformAwareLocationPlatformAdapter(
    private val platformServicesProvider: PlatformServicesProvider
) : LocationPlatformAdapter {

    override fun checkLocationSettings(settingsRequest: LocationSettingsRequest): Completable =
        platformServicesProvider.locationPlatformAdapter().flatMapCompletable { it.checkLocationSettings(settingsRequest) }
}
