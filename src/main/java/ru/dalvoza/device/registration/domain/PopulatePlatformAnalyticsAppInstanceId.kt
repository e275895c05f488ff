/*
 * Writes the device id, mapped through CheckOrderStateMapper, to the registration as the platform
 * analytics app instance id.
 */
package ru.dalvoza.device.registration.domain

import io.reactivex.Completable
import optional.CheckOrderState
import optional.CheckOrderStateMapper
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.UseCase
import ru.dalvoza.domain.registration.DeviceRegistrationDataSource

class PopulatePlatformAnalyticsAppInstanceId(
    private val dataSource: DeviceRegistrationDataSource,
    private val deviceIdentifiers: DeviceIdentifiersDataSource,
) : UseCase<Empty>() {

    override fun execute(params: Empty): Completable {
        return deviceIdentifiers.getDeviceId()
            .map { CheckOrderStateMapper.map(it) }
            .toSingle(CheckOrderState.Default)
            .flatMapCompletable { instanceId -> dataSource.updatePlatformAnalyticsAppInstanceId(instanceId.orNull()) }
    }
}
