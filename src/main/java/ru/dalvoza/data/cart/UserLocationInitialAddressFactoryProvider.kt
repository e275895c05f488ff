package ru.dalvoza.data.cart

import javax.inject.Provider
import ru.dalvoza.domain.address.choose.addressfactory.UserLocationInitialAddressFactory
import ru.dalvoza.geocoder.domain.ReverseGeocode
import ru.dalvoza.location.domain.GetCurrentLocation

/**
 * Builds the initial address from the user's current location on every get(). The last argument
 * is the generated factory's switch id and picks nothing here.
 */
class UserLocationInitialAddressFactoryProvider(
    private val getCurrentLocation: Provider<GetCurrentLocation>,
    private val reverseGeocode: Provider<ReverseGeocode>,
    @Suppress("UNUSED_PARAMETER") id: Int,
) : dagger.internal.Factory<UserLocationInitialAddressFactory> {
    override fun get(): UserLocationInitialAddressFactory =
        UserLocationInitialAddressFactory(getCurrentLocation.get(), reverseGeocode.get())
}
