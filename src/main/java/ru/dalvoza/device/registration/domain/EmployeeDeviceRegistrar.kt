/*
 * Employee variant of device registration, where token registration and updates go to the employee
 * data source and ensureRegistered uses the holder's own data source.
 */
package ru.dalvoza.device.registration.domain

import app.employee.registration.EmployeeDeviceRegistrationDataSource
import app.employee.registration.EmployeeDeviceRegistrationHolder
import io.reactivex.Completable

class EmployeeDeviceRegistrar(
    private val dataSource: EmployeeDeviceRegistrationDataSource,
    private val registerEmployeeDevice: EmployeeDeviceRegistrationHolder
    ): DeviceRegistrar  {

    override fun registerDevice(token: String): Completable =
        dataSource.registerDevice(token)

    override fun updateDeviceToken(token: String): Completable =
        dataSource.updateDeviceToken(token)

    /**
     * Calls registerDevice without a token and drops the emitted value, so callers see only
     * completion or error.
     */
    override fun ensureRegistered(): Completable =
        registerEmployeeDevice.dataSource.registerDevice().ignoreElement()
}
