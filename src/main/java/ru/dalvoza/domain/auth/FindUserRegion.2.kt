/*
 * Finds which GeoArea the user is in. The current location's coordinates are sent to the backend,
 * which returns a region name, and that name is matched against the caller's region list. If any
 * step fails, the default region name is matched against the same list instead.
 */
package ru.dalvoza.domain.auth

import geo.LocationCalculator
import io.reactivex.Single
import cd.ErrorLogger
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.location.LocationProvider
import usecase.ResultUseCase as UseCase

class FindUserRegion(
	private val locationProvider: LocationProvider,
	private val commonDataSource: CommonDataSource,
	private val locationCalculator: LocationCalculator,
	private val qaLogger: ErrorLogger
) : UseCase<GeoArea, FindUserRegion.RegionParams>() {
	override fun buildUseCaseRx(params: RegionParams): Single<GeoArea> {
		val regions = params.regions
		// Only the point is kept from the location, and its latitude and longitude are
		// destructured in the flatMap below.
		val location = locationProvider.getCurrentLocation(params.timestamp).map { it.point }
		return location
			.flatMap { (latitude, longitude) ->
				val latitudeString = latitude.toString()
				// Both coordinates reach getGeoData as their Kotlin toString text.
				val longitudeString = longitude.toString()
				commonDataSource.getGeoData(latitudeString, longitudeString)
					.map { regionName: String ->
						qaLogger.sendDebugLog("Имя назначенной локации с бэкенда: $regionName")
						locationCalculator.matchRegionWithSearch(regions, regionName)
					}
			}
			.doOnSuccess { geoArea: GeoArea ->
				qaLogger.sendDebugLog("Фильтр по локации ${geoArea.name} ${geoArea.id}")
			}
			.onErrorResumeNext { e: Throwable ->
				qaLogger.sendDebugLog("Ошибка определения местоположения", e)
				// This fallback catches errors from every earlier step, including the backend
				// match itself.
				Single.just(locationCalculator.matchRegionWithSearch(params.regions, params.defaultRegionName))
			}
	}

	class RegionParams(val timestamp: Long, val defaultRegionName: String, val regions: MutableList<GeoArea>)
}
