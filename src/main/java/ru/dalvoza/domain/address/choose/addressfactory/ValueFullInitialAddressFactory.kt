/*
 * Resolves a given Address into full address info for use as the starting address. It searches by
 * the address name and passes the result to RetrievementHelper tagged ASYNC. The result is then
 * wrapped through ObservableUtils and narrowed to its first element. Instances come from the
 * nested Factory, which binds the Address.
 */
package ru.dalvoza.domain.address.choose.addressfactory

import io.reactivex.Maybe
import rxutils.ObservableUtils
import ru.dalvoza.domain.address.choose.AddressHolder
import ru.dalvoza.domain.order.Address
import ru.dalvoza.domain.order.SearchAddresses
import ru.dalvoza.presentation.choose.map.data.AddressResult
import ru.dalvoza.presentation.choose.map.data.RetrievementHelper
import ru.dalvoza.presentation.choose.map.data.RetrievementType

class ValueFullInitialAddressFactory(
    private val address: Address,
    private val getFullAddressInfo: SearchAddresses
) : InitialAddressFactory {

    interface Factory {

        fun create(address: Address): ValueFullInitialAddressFactory

    }

    private val initialAddressLazy = lazy {

        // The address is read only on subscription, and its name is the only field used for the
        // search.
        Maybe.fromCallable {
            address
        }
            .flatMapSingleElement { getFullAddressInfo.execute(SearchAddresses.Params(it.name)) }
            .let {
                RetrievementHelper.addResultInfo(it,
                    RetrievementType.ASYNC,
                    AddressHolder.DEFAULT_ZOOM_LEVEL
                )
            }
            .toObservable()
            .let { ObservableUtils.wrap(it) }
            .firstElement()
    }

    override fun initialAddress(): Maybe<AddressResult> {
        return initialAddressLazy.value
    }
}
