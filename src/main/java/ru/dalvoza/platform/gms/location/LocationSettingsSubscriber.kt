/*
 * Checks whether the device's location settings satisfy one location request. It builds a Play
 * services LocationSettingsRequest from the library request details and the alwaysShow flag. A
 * failure of the check Task becomes the Completable's error, which the adapter then maps, and
 * success completes the Completable.
 */
package ru.dalvoza.platform.gms.location

import com.google.android.gms.location.LocationSettingsRequest
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import locationrequest.LocationSettingsRequest as LocationSettingsRequest2
import ru.dalvoza.platform.gms.location.GoogleLocationPlatformAdapter.Companion.toLocationRequest

class LocationSettingsSubscriber(private val adapter: GoogleLocationPlatformAdapter, private val settingsRequest: LocationSettingsRequest2) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        (with(adapter.settingsClient.checkLocationSettings(
                LocationSettingsRequest.Builder()
                        .addLocationRequest(settingsRequest.locationRequestDetails.toLocationRequest())
                        .setAlwaysShow(settingsRequest.alwaysShow)
                        .build()
        )) { addOnFailureListener { emitter.onError(it) } }.addOnSuccessListener({ emitter.onComplete() }))
    }
}
