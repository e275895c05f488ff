package identifiers

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import ru.dalvoza.device.registration.domain.AdvertisingIdentifier

/**
 * The device identifiers that the platform services (Google, Huawei) give out.
 */
interface DeviceIdentifiersSource {
    /**
     * The installation id of the platform services; completes empty when there is none.
     */
    fun getInstallationId(): Maybe<String>

    /**
     * The analytics app instance id; completes empty when there is none.
     */
    fun getAnalyticsAppInstanceId(): Maybe<String>

    fun getDeviceRegistration(): Single<AdvertisingIdentifier>

    /**
     * Resets the analytics data, so that new identifiers are handed out.
     */
    fun resetIdentifiers(): Completable
}
