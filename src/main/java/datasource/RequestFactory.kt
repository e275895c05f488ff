/*
 * A single-method interface for checking location settings, so a lambda can implement it.
 */
package datasource

import io.reactivex.Completable
import locationrequest.LocationSettingsRequest

fun interface RequestFactory {
    fun checkLocationSettings(settingsRequest: LocationSettingsRequest): Completable
}
