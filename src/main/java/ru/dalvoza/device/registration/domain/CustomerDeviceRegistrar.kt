package ru.dalvoza.device.registration.domain

import io.reactivex.Completable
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

    override fun updateDeviceToken(token: String): Completable =
        dataSource.unbindDevice(token)

    /**
     * ignoreElement drops the registration result, so callers see only completion or error.
     */
    override fun ensureRegistered(): Completable =
        registerCustomerDevice.invoke().ignoreElement()
}
