/*
 * Contract for refreshing device identifiers and reading them: the advertising id comes as a
 * Single, while device and installation ids are Maybe values that can complete with none.
 */
package ru.dalvoza.device.registration.domain

import io.reactivex.Maybe
import io.reactivex.Completable
import io.reactivex.Single

interface DeviceIdentifiersDataSource {

    fun refreshIdentifiers(): Completable

    fun getAdvertisingIdentifier(): Single<AdvertisingIdentifier>

    fun getDeviceId(): Maybe<String>

    fun getInstallationId(): Maybe<String>

    fun observeIdentifiers(): Single<*>
}
