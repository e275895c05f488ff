/*
 * Reports the current employee's shop coordinates as a GeoPoint, letting the shop stand in for the
 * device position wherever a LocationSource is expected.
 */
package ru.dalvoza.domain

import geo.GeoPoint
import io.reactivex.Single as Single2
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployeeShop

class GetEmployeeShopLocation(
    private val getCurrentEmployeeShop: GetCurrentEmployeeShop,

): LocationSource {
    override fun getLocation(): Single2<GeoPoint?> =
        getCurrentEmployeeShop.execute(Empty).map { shop ->
            GeoPoint(shop.location.latitude, shop.location.longitude)
        }
}
