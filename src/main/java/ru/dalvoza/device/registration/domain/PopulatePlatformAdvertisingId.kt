/*
 * Reads the advertising identifier and stores its id together with its limit-ad-tracking flag in
 * the device registration. The returned Completable finishes when that write finishes.
 */
package ru.dalvoza.device.registration.domain

import io.reactivex.Completable
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.UseCase
import ru.dalvoza.domain.registration.DeviceRegistrationDataSource

class PopulatePlatformAdvertisingId(
    private val dataSource: DeviceRegistrationDataSource,
    private val deviceIdentifiers: DeviceIdentifiersDataSource,
) : UseCase<Empty>() {

    override fun execute(params: Empty): Completable {
        return deviceIdentifiers.getAdvertisingIdentifier()
            .flatMapCompletable {
                dataSource.setLimitAdTracking(it.id, it.isLimitAdTrackingEnabled)
            }
    }
}
