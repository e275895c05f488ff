package ru.dalvoza.domain.auth

import geo.LocationCalculator
import logging.ErrorLogger
import ru.dalvoza.location.LocationProvider
import ru.dalvoza.domain.common.CommonDataSource

/**
 * Holds providers, not instances, so every dependency is resolved when get() runs.
 */
class FindUserRegionFactory(
	locationProvider: L8.g_2<LocationProvider>,
	commonDataSource: L8.g_2<CommonDataSource>,
	locationCalculator: L8.g_2<LocationCalculator>,
	qaLogger: L8.g_2<ErrorLogger>
) : L8.c_2<FindUserRegion> {
	private val locationProvider: d9.a_2<LocationProvider> = locationProvider
	private val commonDataSource: d9.a_2<CommonDataSource> = commonDataSource
	private val locationCalculator: d9.a_2<LocationCalculator> = locationCalculator
	private val qaLogger: d9.a_2<ErrorLogger> = qaLogger

	/**
	 * Each call builds a new FindUserRegion from whatever the providers return at that moment.
	 */
	override fun get(): FindUserRegion = FindUserRegion(
		locationProvider.get(),
		commonDataSource.get(),
		locationCalculator.get(),
		qaLogger.get()
	)
}
