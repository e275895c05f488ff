package ru.dalvoza.data.registration

/**
 * Body of the device update (PATCH api/fcm-devices/{id}/): the same fields as a registration.
 */
typealias DeviceUpdateRequest = DeviceRegistrationRequest
