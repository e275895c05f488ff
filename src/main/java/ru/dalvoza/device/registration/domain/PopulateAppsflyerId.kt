/*
 * Writes each Appsflyer identifier emitted by DeviceIdentifiersDataSource into
 * DeviceRegistrationDataSource.
 */
package ru.dalvoza.device.registration.domain

import io.reactivex.Completable
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.UseCase
import ru.dalvoza.domain.registration.DeviceRegistrationDataSource

class PopulateAppsflyerId(
    private val dataSource: DeviceRegistrationDataSource,
    private val deviceIdentifiers: DeviceIdentifiersDataSource,
) : UseCase<Empty>() {

    override fun execute(params: Empty): Completable {
        // Completes only after the source completes and every update has completed; the cast
        // throws if a value is neither null nor a String.
        return deviceIdentifiers.observeIdentifiers()
            .flatMapCompletable { appsflyerId -> dataSource.updateAppsflyerId(appsflyerId as String?) }
    }
}
