package datasource

import io.reactivex.Completable as a_2
import location.LocationSettingsRequest

/**
 * As a fun interface, a lambda taking a LocationSettingsRequest can implement it.
 */
fun interface RequestFactory {
    fun createRequest(createRequest: LocationSettingsRequest): a_2
}
