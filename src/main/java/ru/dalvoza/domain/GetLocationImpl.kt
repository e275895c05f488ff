/*
 * Picks the device or the employee-shop location source from ShopsFeatureConfig.mode and passes
 * every getLocation call on to that source.
 */
package ru.dalvoza.domain

import geo.GeoPoint
import inject.Provider
import io.reactivex.Single as Single2
import ru.dalvoza.ShopsFeatureConfig

internal class GetLocationImpl(
    private val getDeviceLocation: Provider<LocationSourceImpl>,
    private val getEmployeeShopLocation: Provider<GetEmployeeShopLocation>,
): LocationSource {
    /**
     * Resolved on the first call only, so later mode changes are ignored and the other provider's
     * get is never invoked.
     */
    private val _getLocation by lazy {
        when(ShopsFeatureConfig.mode) {
            ShopsFeatureConfig.type.APP -> getDeviceLocation.get()
            ShopsFeatureConfig.type.EMPLOYEE_SHOP -> getEmployeeShopLocation.get()
        }
    }
    override fun getLocation(): Single2<GeoPoint?> = _getLocation.getLocation()
}
