/*
 * Chains two use cases: it gets the current location, then reverse-geocodes that point, so a
 * failure in either step ends the returned Single with that error.
 */
package ru.dalvoza.location.domain

import usecase.UseCase
import io.reactivex.Single as Single2
import ru.dalvoza.domain.Empty
import ru.dalvoza.geocoder.domain.ReverseGeocode

class GetCurrentAddress(
        private val getCurrentLocation: GetCurrentLocation,
        private val reverseGeocode: ReverseGeocode
) : UseCase<Empty, Single2<*>>(0) {
    override fun execute(params: Empty): Single2<*> {
        return getCurrentLocation.execute(Empty)
                .flatMap { reverseGeocode.execute(it) }
    }
}
