/*
 * Use case that turns a GeoPoint into a Location, asks the data source to reverse-geocode it, and
 * wraps the answer in FullAddressInfo.
 */
package ru.dalvoza.geocoder.domain

import geo.GeoPoint
import io.reactivex.Single
import javax.inject.Inject
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.domain.device.location.Location
import ru.dalvoza.domain.order.FullAddressInfo
import usecase.SingleUseCase as UseCase

class ReverseGeocode @Inject constructor(
	val commonDataSource: CommonDataSource,
) : UseCase<GeoPoint, FullAddressInfo>() {
	override fun execute(params: GeoPoint): Single<FullAddressInfo> =
		commonDataSource.reverseGeocode(Location(params.latitude, params.longitude))
			.map { it ->
				FullAddressInfo(
					it.address,
					it.address,
					it.hasHouse,
					it.hasHouse,
					params,
				)
			}
}
