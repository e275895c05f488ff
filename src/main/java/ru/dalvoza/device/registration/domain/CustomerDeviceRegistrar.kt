package ru.dalvoza.device.registration.domain

import io.reactivex.Completable
import ru.dalvoza.data.registration.DeviceRegistrationRepository
import ru.dalvoza.data.registration.SaveHuaweiPushTokenAction
import ru.dalvoza.domain.registration.DeviceRegistrationDataSource
import ru.dalvoza.domain.registration.RegisterCustomerDevice

/**
 * Token calls go to dataSource (a new token is kept as the push token, which marks the registration stale), while
 * ensureRegistered goes through registerCustomerDevice.
 */
internal class CustomerDeviceRegistrar(
    private val dataSource: DeviceRegistrationDataSource,
    private val registerCustomerDevice: RegisterCustomerDevice
): DeviceRegistrar {

    override fun registerDevice(token: String): Completable =
        dataSource.updatePushToken(token)

    // The only other token type is Huawei's: it is kept in its own slot, read on Huawei devices.
    override fun updateDeviceToken(token: String): Completable =
        Completable.fromAction(SaveHuaweiPushTokenAction(dataSource as DeviceRegistrationRepository, token))

    /**
     * ignoreElement drops the registration result, so callers see only completion or error.
     */
    override fun ensureRegistered(): Completable =
        registerCustomerDevice.invoke().ignoreElement()
}
