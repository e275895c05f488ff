package ru.dalvoza.platform.aware

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import platformservices.PlatformServicesProvider
import ru.dalvoza.device.registration.domain.AdvertisingIdentifier
import deviceidentifiers.DeviceIdentifiersSource

/**
 * Each call hands off to the implementation that the provider's Single yields. If that lookup
 * fails, the error is emitted instead and the delegate is never invoked.
 */
class PlatformAwareDeviceIdentifiersSource(
    private val platformServicesProvider: PlatformServicesProvider
) : DeviceIdentifiersSource {
    override fun enableAnalytics(): Completable =
        platformServicesProvider.deviceIdentifiersSource().flatMapCompletable { it.enableAnalytics() }

    /**
     * Completes empty whenever the delegate's Maybe does.
     */
    override fun applicationInstanceId(): Maybe<String> =
        platformServicesProvider.deviceIdentifiersSource().flatMapMaybe { it.applicationInstanceId() }

    override fun analyticsAppInstanceId(): Maybe<String> =
        platformServicesProvider.deviceIdentifiersSource().flatMapMaybe { it.analyticsAppInstanceId() }

    override fun advertisingId(): Single<AdvertisingIdentifier> =
        platformServicesProvider.deviceIdentifiersSource().flatMap { it.advertisingId() }
}
