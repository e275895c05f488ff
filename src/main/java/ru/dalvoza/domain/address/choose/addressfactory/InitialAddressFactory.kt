/*
 * A source of a starting address, given as a Maybe that may complete empty.
 */
package ru.dalvoza.domain.address.choose.addressfactory

import io.reactivex.Maybe
import ru.dalvoza.presentation.choose.map.data.AddressResult

interface InitialAddressFactory {

    fun initialAddress(): Maybe<AddressResult>

}
