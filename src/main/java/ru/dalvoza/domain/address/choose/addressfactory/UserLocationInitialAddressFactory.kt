/*
 * Produces an initial address from the device position by getting the current location and
 * reverse-geocoding it. The resulting Maybe is passed to RetrievementHelper, tagged ASYNC and
 * using the default zoom level.
 */
package ru.dalvoza.domain.address.choose.addressfactory

import io.reactivex.Maybe
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.address.choose.AddressHolder
import ru.dalvoza.geocoder.domain.ReverseGeocode
import ru.dalvoza.location.domain.GetCurrentLocation
import ru.dalvoza.presentation.choose.map.data.AddressResult
import ru.dalvoza.presentation.choose.map.data.RetrievementHelper
import ru.dalvoza.presentation.choose.map.data.RetrievementType

/**
 * As a data class, its equality and hashCode use only the two constructor properties and ignore
 * the cached chain.
 */
data class UserLocationInitialAddressFactory(
    private val getCurrentLocation: GetCurrentLocation,
    private val reverseGeocode: ReverseGeocode
) : InitialAddressFactory {

    /**
     * Built on the first initialAddress() call, and later calls return the same Maybe instance.
     */
    private val initialAddressLazy = lazy {
        getCurrentLocation.execute(Empty)
            .flatMap {
                reverseGeocode.execute(it)
            }.toMaybe()
            .let {
                RetrievementHelper.addResultInfo(it,
                    RetrievementType.ASYNC,
                    AddressHolder.DEFAULT_ZOOM_LEVEL
                )
            }
    }

    override fun initialAddress(): Maybe<AddressResult> = initialAddressLazy.value

}
