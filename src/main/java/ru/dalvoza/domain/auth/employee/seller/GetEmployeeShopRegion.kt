/*
 * Finds the region of the employee's current shop with three chained lookups: the profile, then
 * the shop named by currentShopId, then the region matching that shop's nativeIn. The coroutine
 * chain is exposed as an Rx Maybe.
 */
package ru.dalvoza.domain.auth.employee.seller

import io.reactivex.Maybe
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxMaybe
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.UseCase2
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.auth.Region
import ru.dalvoza.domain.profile.employee.ProfileDataSource
import shops.ShopsDataSource

class GetEmployeeShopRegion(
    private val dispatchers: SharedInstanceHolder,
    private val employeeProfileDataSource: ProfileDataSource,
    private val employeeShopsDataSource: ShopsDataSource,
    private val customerAuthDataSource: AuthDataSource
) : UseCase2<Region, Empty>() {
    /**
     * Runs on the holder's dispatcher. A failed profile, shop or region call errors the Maybe.
     */
    fun getShopRegion(params: Empty): Maybe<Region> = rxMaybe(dispatchers.dispatcher) {
        val employee = employeeProfileDataSource.getEmployeeProfile().await()
        // This reads currentShopId, not the shopId that GetCurrentEmployeeShop uses. When it is
        // null, the Maybe completes empty and no shop or region call is made.
        val shopId = employee.currentShopId ?: return@rxMaybe null
        val shop = employeeShopsDataSource.fetchShop(shopId).await()
        // The block's last value becomes the Maybe's success item.
        customerAuthDataSource.getRegionById(shop.nativeIn).await()
    }
}
