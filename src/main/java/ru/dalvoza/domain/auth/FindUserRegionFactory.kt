/*
 * Dagger factory that builds a FindUserRegion with its four dependencies, each taken from its
 * stored provider whenever get() is called.
 */
package ru.dalvoza.domain.auth

import geo.LocationCalculator
import cd.ErrorLogger
import ru.dalvoza.location.LocationProvider
import ru.dalvoza.domain.common.CommonDataSource

class FindUserRegionFactory(
	locationProvider: dagger.internal.Provider<LocationProvider>,
	commonDataSource: dagger.internal.Provider<CommonDataSource>,
	locationCalculator: dagger.internal.Provider<LocationCalculator>,
	qaLogger: dagger.internal.Provider<ErrorLogger>
) : dagger.internal.Factory<FindUserRegion> {
	/**
	 * The dagger.internal.Provider arguments are held as javax.inject.Provider fields, and get()
	 * calls each one in constructor order, so every call builds a new FindUserRegion.
	 */
	private val locationProvider: javax.inject.Provider<LocationProvider> = locationProvider
	private val commonDataSource: javax.inject.Provider<CommonDataSource> = commonDataSource
	private val locationCalculator: javax.inject.Provider<LocationCalculator> = locationCalculator
	private val qaLogger: javax.inject.Provider<ErrorLogger> = qaLogger

	override fun get(): FindUserRegion = FindUserRegion(
		locationProvider.get(),
		commonDataSource.get(),
		locationCalculator.get(),
		qaLogger.get()
	)
}
