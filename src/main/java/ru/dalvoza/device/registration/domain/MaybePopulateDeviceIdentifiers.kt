/*
 * Fills in device registration identifiers that are not stored yet. MaybePopulateDeviceIdentifiers
 * reads the current identifiers once and picks one populator use case for each field that is still
 * null. It subscribes to all the chosen populators at once through a merged Completable, which
 * completes after every one of them has finished.
 */
package ru.dalvoza.device.registration.domain

import app.employee.registration.EmployeeDeviceRegistrationDataSource
import io.reactivex.Completable
import io.reactivex.internal.operators.completable.CompletableMergeIterable
import logging.Logger
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.UseCase

class MaybePopulateDeviceIdentifiers(
    private val populateAppsflyerId: PopulateAppsflyerId,
    private val populatePlatformAppInstallationId: PopulatePlatformAppInstallationId,
    private val populatePlatformAnalyticsAppInstanceId: PopulatePlatformAnalyticsAppInstanceId,
    private val populatePlatformAdvertisingId: PopulatePlatformAdvertisingId,
    private val employeeDeviceRegistrationDataSource: EmployeeDeviceRegistrationDataSource
) : UseCase<Empty>() {

    /**
     * If all four identifiers are already present, the set is empty and the merged Completable
     * completes at once without running any populator.
     */
    override fun execute(params: Empty): Completable {
        // An error from getDeviceRegistrationIdentifiers still fails the whole use case. Only populator errors
        // are swallowed.
        return employeeDeviceRegistrationDataSource.getDeviceRegistrationIdentifiers()
            .flatMapCompletable { identifiers ->
                // Only identifiers that are still missing get populated
                sequence {
                    // The order of these checks sets only the order of subscription; under the
                    // merge, the populators may finish in any order.
                    if (identifiers.appsflyerId == null) yield(populateAppsflyerId)
                    if (identifiers.platformAppInstallationId == null) yield(populatePlatformAppInstallationId)
                    if (identifiers.platformAnalyticsAppInstanceId == null) yield(
                        populatePlatformAnalyticsAppInstanceId
                    )
                    if (identifiers.platformAdvertisingId == null) yield(populatePlatformAdvertisingId)
                }.toSet()
                    // A failing populator is logged and does not fail the others
                    .map { useCase -> useCase.execute(Empty).onErrorComplete { error -> Logger.d(error); true } }
                    .let { CompletableMergeIterable(it) }
            }
    }
}
