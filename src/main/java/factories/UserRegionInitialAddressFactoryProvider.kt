/*
 * A Dagger factory that builds the initial address factory from the region repository and the
 * reverse geocoder its two providers hand out.
 */
package factories

import javax.inject.Provider
import ru.dalvoza.domain.address.choose.addressfactory.UserRegionInitialAddressFactory
import ru.dalvoza.domain.auth.AuthRegionsRepository
import ru.dalvoza.geocoder.domain.ReverseGeocode

/** Builds the initial address from the user's region on every get(). */
class UserRegionInitialAddressFactoryProvider(
    private val getRegion: Provider<AuthRegionsRepository>,
    private val reverseGeocode: Provider<ReverseGeocode>,
) : dagger.internal.Factory<UserRegionInitialAddressFactory> {
    /**
     * Neither provider is read until get() runs, and each call returns a new instance.
     */
    override fun get(): UserRegionInitialAddressFactory = UserRegionInitialAddressFactory(getRegion.get(), reverseGeocode.get())
}
