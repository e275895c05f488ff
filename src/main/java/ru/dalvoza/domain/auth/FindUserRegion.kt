/*
 * Picks the user's region from a list. It tries the device location first, then an IP-based
 * location, and finally the region named by defaultRegionName. Only permission and timeout errors
 * trigger these fallbacks; any other error passes through. Points are matched to a region through
 * CartLookupCallable, which also receives this finder, and names through ProductLookupCallable.
 */
package ru.dalvoza.domain.auth

import cd.ErrorLogger as QaLogger
import geo.GeoPoint
import geo.LocationCalculator
import io.reactivex.Single
import java.util.concurrent.TimeoutException
import ru.dalvoza.data.cart.CartLookupCallable
import ru.dalvoza.data.cart.ProductLookupCallable
import ru.dalvoza.domain.device.permissions.error.PermissionDeniedException
import ru.dalvoza.domain.device.permissions.error.PermissionDeniedPermanentlyException
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.domain.device.permissions.error.PermissionNotGrantedException
import ru.dalvoza.location.LocationProvider

class FindUserRegion(
    private val locationProvider: LocationProvider,
    private val commonDataSource: CommonDataSource,
    private val locationCalculator: LocationCalculator,
    private val qaLogger: QaLogger
) {

    /**
     * Measures how far a point is from a region's centre when the nearest region is picked.
     */
    val distanceCalculator: LocationCalculator
        get() = locationCalculator

    /**
     * Single.defer builds the chain at subscription time, so each subscriber starts a fresh
     * location request.
     */
    fun execute(params: RegionParams): Single<GeoArea> = Single.defer {
        with(params) {
            getDeviceLocation(regions)
                .doOnSuccess { region ->
                    qaLogger.log("FindUserRegion: got region using device location: $region")
                }
                .onErrorResumeNext { error: Throwable ->
                    // Without device location access, fall back to the IP-based location
                    if (error is PermissionDeniedException || error is PermissionDeniedPermanentlyException ||
                        error is PermissionNotGrantedException || error is TimeoutException
                    ) {
                        // If the IP lookup or its region match fails, the region found by name is
                        // used instead. The log below fires for either result.
                        getIpLocation(params.regions)
                            .onErrorResumeNext { findRegionByName(regions, params.defaultRegionName) }
                            .doOnSuccess { region ->
                                qaLogger.log("FindUserRegion: got region using IP due to $error: $region")
                            }
                    } else {
                        // Any other error reaches the subscriber unchanged.
                        Single.error(error)
                    }
                }
        }
    }

    /**
     * The fix's point is matched against the same region list as the IP path.
     */
    private fun getDeviceLocation(regions: List<GeoArea>): Single<GeoArea> =
        locationProvider.getCurrentLocation(null).flatMap { findRegionByLocation(regions, it.point) }

    /**
     * IP coordinates are wrapped in a GeoPoint so both paths share findRegionByLocation.
     */
    private fun getIpLocation(regions: List<GeoArea>): Single<GeoArea> =
        commonDataSource.getLocationByIP().flatMap { findRegionByLocation(regions, GeoPoint(it.latitude, it.longitude)) }

    /**
     * The callable gets this finder together with the regions and the point. Its result is cast to
     * GeoArea, so any other type fails the Single with a ClassCastException.
     */
    private fun findRegionByLocation(regions: List<GeoArea>, location: GeoPoint): Single<GeoArea> =
        Single.fromCallable(CartLookupCallable(1, regions, this, location)).map { it as GeoArea }

    /**
     * Used only as the last fallback, and its result is cast in the same way.
     */
    private fun findRegionByName(regions: List<GeoArea>, name: String): Single<GeoArea> =
        Single.fromCallable(ProductLookupCallable(name, 1, regions)).map { it as GeoArea }
}
