/*
 * Adapts identifier operations to the DeviceIdentifiersSource that the platform services provider
 * yields. Each call asks the provider again and chains the real operation onto its result, so this
 * class resolves and caches nothing itself.
 */
package ru.dalvoza.platform.aware

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import platform.PlatformServicesProvider
import ru.dalvoza.device.registration.domain.AdvertisingIdentifier
import identifiers.DeviceIdentifiersSource

class PlatformAwareDeviceIdentifiersSource(
    private val platformServicesProvider: PlatformServicesProvider
) : DeviceIdentifiersSource {
    override fun resetIdentifiers(): Completable =
        platformServicesProvider.deviceIdentifiersSource().flatMapCompletable { it.resetIdentifiers() }

    override fun getInstallationId(): Maybe<String> =
        platformServicesProvider.deviceIdentifiersSource().flatMapMaybe { it.getInstallationId() }

    override fun getAnalyticsAppInstanceId(): Maybe<String> =
        platformServicesProvider.deviceIdentifiersSource().flatMapMaybe { it.getAnalyticsAppInstanceId() }

    /**
     * This stays a Single because the provider yields a Single source. A provider error fails the
     * registration before any source is called.
     */
    override fun getDeviceRegistration(): Single<AdvertisingIdentifier> =
        platformServicesProvider.deviceIdentifiersSource().flatMap { it.getDeviceRegistration() }
}
