package datasource

import io.reactivex.Maybe
import io.reactivex.Single
import geolocation.LocationFix
import locationrequest.LocationRequestDetails

interface Repository {
    fun requestSingleUpdate(requestDetails: LocationRequestDetails): Single<LocationFix>

    /**
     * Completes empty when the platform has no recent position.
     */
    fun lastKnownLocation(): Maybe<LocationFix>

    /**
     * Prepares the source before the first request; sources ready at construction need nothing.
     */
    fun initialize() {}
}
