/*
 * Uses the override flag Single to choose the path: when the flag is set, the Completable finishes
 * at once; otherwise it runs GetEmployeeShopRegion and hands the region it emits to
 * customerAuthDataSource.setRegion.
 */
package ru.dalvoza.domain.auth.employee.seller

import io.reactivex.Completable
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.UseCase
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.auth.IsEmployeeRegionOverriden

/**
 * Сетит регион в customer api по магазину сотрудника, если регион не переопределен явным образом
 */
class SetCustomerRegion(
    private val customerAuthDataSource: AuthDataSource,
    private val getEmployeeShopRegion: GetEmployeeShopRegion,
    private val isEmployeeRegionOverriden: IsEmployeeRegionOverriden
) : UseCase<Empty>() {

    override fun execute(params: Empty): Completable = updateRegion(params)

    private fun updateRegion(params: Empty): Completable {
        return isEmployeeRegionOverriden.execute(Empty).flatMapCompletable { employeeRegionOverriden ->
            if (employeeRegionOverriden) {
                // An overridden region finishes here without loading the profile or the shop.
                Completable.complete()
            } else {
                // If the employee has no current shop, this Maybe is empty and the Completable
                // still completes.
                getEmployeeShopRegion
                    .getShopRegion(Empty)
                    .map {
                        customerAuthDataSource.setRegion(it)
                    }
                    .ignoreElement()

            }
        }
    }
}
