package ru.dalvoza.device.registration.domain

import io.reactivex.Maybe as h_2
import io.reactivex.Completable
import io.reactivex.Single

interface DeviceIdentifiersDataSource {

    fun refreshIdentifiers(): Completable

    fun getAdvertisingIdentifier(): Single<AdvertisingIdentifier>

    fun getDeviceId(): h_2<String>

    fun getInstallationId(): h_2<String>

    /**
     * The element type is unspecified (Single<*>), so callers cannot rely on its value.
     */
    fun observeIdentifiers(): Single<*>
}
