/*
 * Delegates location queries to the LocationSource that the platform services provider resolves,
 * so callers need not know which platform backs them.
 */
package ru.dalvoza.platform.aware

import io.reactivex.Maybe
import io.reactivex.Single
import geolocation.LocationFix
import datasource.LocationSource
import platformservices.PlatformServicesProvider
import locationrequest.LocationRequestDetails

class PlatformAwareLocationSource(
    private val platformServicesProvider: PlatformServicesProvider
) : LocationSource {
    override fun requestSingleUpdate(locationRequestDetails: LocationRequestDetails): Single<LocationFix> =
        platformServicesProvider.locationSource().flatMap { it.requestSingleUpdate(locationRequestDetails) }

    /**
     * This completes empty when the resolved source has no last known location.
     */
    override fun lastKnownLocation(): Maybe<LocationFix> =
        platformServicesProvider.locationSource().flatMapMaybe { it.lastKnownLocation() }
}
