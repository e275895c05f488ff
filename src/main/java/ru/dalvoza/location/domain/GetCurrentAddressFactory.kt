/*
 * Builds a new GetCurrentAddress on each get() call, taking both dependencies from their providers
 * at that moment rather than when the factory is created.
 */
package ru.dalvoza.location.domain

import dagger.internal.Factory
import dagger.internal.Provider
import ru.dalvoza.geocoder.domain.ReverseGeocode

class GetCurrentAddressFactory(
        private val getCurrentLocation: Provider<GetCurrentLocation>,
        private val reverseGeocode: Provider<ReverseGeocode>
) : Factory<GetCurrentAddress> {
    override fun get(): GetCurrentAddress {
        return GetCurrentAddress(
                getCurrentLocation.get(),
                reverseGeocode.get()
        )

    }
}
