/*
 * Builds an initial address from the user's region. The region from observeRegions becomes a
 * FullAddressInfo from its display name and location, and the Maybe goes to RetrievementHelper
 * tagged ASYNC. A failing lookup is logged and swallowed, so the caller sees an empty Maybe, not
 * an error.
 */
package ru.dalvoza.domain.address.choose.addressfactory

import io.reactivex.Maybe
import logging.Logger as Logger2
import ru.dalvoza.domain.auth.AuthRegionsRepository
import ru.dalvoza.domain.order.FullAddressInfo
import ru.dalvoza.geocoder.domain.ReverseGeocode
import ru.dalvoza.presentation.choose.map.data.AddressResult
import ru.dalvoza.presentation.choose.map.data.RetrievementHelper
import ru.dalvoza.presentation.choose.map.data.RetrievementType

data class UserRegionInitialAddressFactory (private val getRegion: AuthRegionsRepository,
                                           private val reverseGeocode: ReverseGeocode) : InitialAddressFactory {

    private val initialAddressLazy = lazy {
        getRegion.observeRegions
            .toMaybe().doOnError { Logger2.d(it) }.onErrorComplete()
            .map {
                // displayName fills both of the first two FullAddressInfo fields.
                FullAddressInfo(
                    it.displayName,
                    it.displayName,
                    false,
                    false,
                    it.location
                )
            }
            .let {
                RetrievementHelper.addResultInfo(it,
                    RetrievementType.ASYNC,
                    12f
                )
            }
    }

    override fun initialAddress(): Maybe<AddressResult> = initialAddressLazy.value
}
