/*
 * Exposes only the data source's registered flag, which is read on each access.
 */
package ru.dalvoza.domain.registration

class DeviceRegistrationStatus(
    private val deviceRegistrationIdentifiers: DeviceRegistrationDataSource
) {

    val isDeviceRegistered
        get() = deviceRegistrationIdentifiers.isRegistered
}
