/*
 * Delegates register to the data source's clearDeviceRegistration call and returns its result
 * unchanged.
 */
package ru.dalvoza.domain.registration

class DeviceRegistrationInitializer (
    private val deviceRegistrationDataSource: DeviceRegistrationDataSource
) {
    fun register(): Any {
        return this.deviceRegistrationDataSource.clearDeviceRegistration()
    }
}
