/*
 * Loads the signed-in employee's profile, then fetches the shop stored in its shopId. If the
 * profile has no shopId, the Single fails instead of fetching a shop.
 */
package ru.dalvoza.domain.auth.employee.seller

import io.reactivex.Single
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.profile.employee.ProfileDataSource
import ru.dalvoza.domain.shop.Shop
import shops.ShopsDataSource
import usecase.DataSourceUseCase as UseCase

class GetCurrentEmployeeShop(
    private val employeeProfileDataSource: ProfileDataSource,
    private val employeeShopsDataSource: ShopsDataSource,
) : UseCase() {
    fun execute(params: Empty): Single<Shop> = employeeProfileDataSource
        .getEmployeeProfile()
        .flatMap { employee ->
            val shopId = employee.shopId ?: throw RuntimeException("Employee shop not set!")
            // The shop fetch starts only after the profile Single succeeds.
            employeeShopsDataSource.fetchShop(shopId)
        }
}
