/*
 * Common registration contract, implemented for both customer and employee devices, with every
 * operation returning a Completable.
 */
package ru.dalvoza.device.registration.domain

import io.reactivex.Completable

interface DeviceRegistrar {

    fun registerDevice(token: String): Completable

    fun updateDeviceToken(token: String): Completable

    fun ensureRegistered(): Completable
}
