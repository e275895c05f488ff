/*
 * Wraps the Play services fused location and settings clients in RxJava types for the Repository
 * and RequestFactory interfaces. Each Play services Task is bridged to an emitter through success
 * and failure listeners. Failures that carry a resolution become ResolvableApiError. Single
 * updates arrive on one background thread that the adapter starts when it is built, and their
 * callback is removed through LocationUpdateDisposable when the subscription ends. The companion
 * extension turns library request details into a Play services LocationRequest for both updates
 * and settings checks.
 */
package ru.dalvoza.platform.gms.location

import android.annotation.SuppressLint
import android.os.HandlerThread
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.SettingsClient
import datasource.Repository
import datasource.RequestFactory
import geo.GeoPoint
import geolocation.LocationFix
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import locationrequest.LocationRequestDetails
import locationrequest.LocationSettingsRequest as LocationSettingsRequest2
import locationrequest.Priority
import ru.dalvoza.platform.resolvables.errors.ResolvableApiError

public class GoogleLocationPlatformAdapter(
    public val locationClient: FusedLocationProviderClient,
    public val settingsClient: SettingsClient,
) : Repository, RequestFactory {

    /**
     * The thread is started at construction so its looper exists before any update request. Every
     * update callback of this adapter runs on this one thread.
     */
    public val locationThread = HandlerThread("locationRequests").apply { start() }

    @SuppressLint("MissingPermission")
    public override fun requestSingleUpdate(
        locationRequestDetails: LocationRequestDetails,
    ): Single<LocationFix> {
        return Single.create(SingleUpdateOnSubscribe(locationRequestDetails))
            .onErrorResumeNext { throwable: Throwable ->
                Single.error<LocationFix>(mapResolvableError(throwable))
            }
    }

    public override fun checkLocationSettings(
        settingsRequest: LocationSettingsRequest2,
    ): Completable {
        return Completable.create(LocationSettingsSubscriber(this, settingsRequest))
            .onErrorResumeNext { err: Throwable ->
                Completable.error(mapResolvableError(err))
            }
    }

    public override fun lastKnownLocation(): Maybe<LocationFix> {
        // Availability is checked first. When the provider reports no location, the Maybe
        // completes empty without reading the cached location at all.
        return Single.create<LocationAvailability>(::subscribeLocationAvailability).flatMapMaybe { availability: LocationAvailability ->
            if (availability.isLocationAvailable) Maybe.create<LocationFix>(::subscribeLastKnownLocation)
            else Maybe.empty<LocationFix>()
        }
    }

    /**
     * Keeps the status code, message and resolution of a ResolvableApiException in the library's
     * own error type. Any other throwable passes through unchanged.
     */
    private fun mapResolvableError(e: Throwable): Throwable = when (e) {
        is ResolvableApiException -> ResolvableApiError(e.statusCode, e.statusMessage, e.resolution)
        else -> e
    }

    private inner class SingleUpdateOnSubscribe(
        private val locationRequestDetails: LocationRequestDetails
    ) :
        SingleOnSubscribe<LocationFix> {
        @SuppressLint("MissingPermission")
        override fun subscribe(emitter: SingleEmitter<LocationFix>) {
            val listener = LocationUpdateCallback { emitter.onSuccess(it) }
            with(locationClient.requestLocationUpdates(
                locationRequestDetails.toLocationRequest().apply {
                    // One fix is enough, so the provider stops on its own after the first update.
                    numUpdates = 1
                },
                listener,
                locationThread.looper
            )) {
                // Only failure is listened for here. A successful Task only means the request was
                // registered; the fix itself arrives through the listener.
                addOnFailureListener { emitter.onError(it) }
            }
            // Removes the same listener instance when the subscription is disposed. This also
            // covers a caller that gives up before any fix arrives.
            emitter.setCancellable(LocationUpdateDisposable(this@GoogleLocationPlatformAdapter, listener))
        }
    }

    private fun subscribeLocationAvailability(emitter: SingleEmitter<LocationAvailability>) {
        with(locationClient.locationAvailability) {
            addOnSuccessListener { availability -> emitter.onSuccess(availability) }
            addOnFailureListener { emitter.onError(it) }
        }
    }

    @SuppressLint("MissingPermission")
    private fun subscribeLastKnownLocation(emitter: MaybeEmitter<LocationFix>) {
        with(locationClient.lastLocation) {
            addOnSuccessListener { location ->
                // With no cached location the Maybe completes empty.
                if (location == null) return@addOnSuccessListener emitter.onComplete()
                // Accuracy is read but not passed on.
                location.accuracy
                emitter.onSuccess(LocationFix(GeoPoint(location.latitude, location.longitude)))
            }
            addOnFailureListener { emitter.onError(it) }
        }
    }

    public companion object {
        public fun LocationRequestDetails.toLocationRequest(): LocationRequest {
            return LocationRequest.create().apply {
                // The label is needed because inside apply a bare interval names the
                // LocationRequest's own property, which would then be assigned to itself.
                interval = this@toLocationRequest.interval
                fastestInterval = this@toLocationRequest.fastestInterval
                // Each library priority maps to exactly one constant; Priority.LOW_POWER, for
                // example, becomes PRIORITY_LOW_POWER.
                priority = when (this@toLocationRequest.priority) {
                    Priority.HIGH_ACCURACY -> LocationRequest.PRIORITY_HIGH_ACCURACY
                    Priority.BALANCED_POWER -> LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
                    Priority.LOW_POWER -> LocationRequest.PRIORITY_LOW_POWER
                    Priority.NO_POWER -> LocationRequest.PRIORITY_NO_POWER
                }
            }
        }
    }
}
