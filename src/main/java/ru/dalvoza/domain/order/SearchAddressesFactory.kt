/*
 * Dagger factory that builds a new SearchAddresses on each get(), reading the address data source
 * provider at that call.
 */
package ru.dalvoza.domain.order

import addresses.AddressesDataSource
import dagger.internal.Factory
import javax.inject.Provider

class SearchAddressesFactory (
    private val addressesDataSourceProvider: Provider<AddressesDataSource>
): Factory<SearchAddresses> {
    override fun get(): SearchAddresses {
        return SearchAddresses(addressesDataSource = addressesDataSourceProvider.get())
    }
}
