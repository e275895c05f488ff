/*
 * Dagger factory that builds a new AddressSearch on every get() call, taking the loader from the
 * provider at that moment.
 */
package ru.dalvoza.geocoder.domain

import app.address.choose.AddressChooseComponentImpl
import dagger.internal.Factory
import javax.inject.Provider
import orders.OrderLoader

class AddressSearchFactory(
	addressesDataSource: AddressChooseComponentImpl.AddressesDataSourceProvider,
) : Factory<AddressSearch> {
	/**
	 * The component's nested provider class is assigned here as a Provider<OrderLoader>, so it
	 * must implement that interface.
	 */
	val addressesDataSourceProvider: Provider<OrderLoader> = addressesDataSource

	override fun get(): AddressSearch =
		AddressSearch(
			addressesDataSource = addressesDataSourceProvider.get(),
		)
}
