/*
 * Looks up one FullAddressInfo for a free-text query by passing it straight to
 * AddressesDataSource.fetchOrder without checks.
 */
package ru.dalvoza.domain.order

import addresses.AddressesDataSource
import usecase.SingleUseCase

class SearchAddresses(private val addressesDataSource: AddressesDataSource) :
    SingleUseCase<SearchAddresses.Params, FullAddressInfo>() {

    override fun execute(params: Params) = addressesDataSource.fetchOrder(params.query)

    class Params(val query: String)
}
