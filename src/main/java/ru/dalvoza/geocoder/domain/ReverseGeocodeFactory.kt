/*
 * Dagger factory that creates a new ReverseGeocode on every get() call, taking the data source
 * from the provider at that moment.
 */
package ru.dalvoza.geocoder.domain

import app.address.choose.AddressChooseComponentImpl
import dagger.internal.Factory
import javax.inject.Provider
import ru.dalvoza.domain.common.CommonDataSource

class ReverseGeocodeFactory(
	commonDataSource: AddressChooseComponentImpl.CommonDataSourceProvider,
) : Factory<ReverseGeocode> {
	/**
	 * The nested provider class must implement Provider<CommonDataSource> for this assignment to
	 * compile.
	 */
	val commonDataSourceProvider: Provider<CommonDataSource> = commonDataSource

	override fun get(): ReverseGeocode =
		ReverseGeocode(
			commonDataSource = commonDataSourceProvider.get(),
		)
}
