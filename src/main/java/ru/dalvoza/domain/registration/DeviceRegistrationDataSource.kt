/*
 * The storage and network contract for device registration, used by the use cases in this package.
 * Registration yields a customer id. Identifiers such as the push token and advertising id are
 * updated one at a time. Pending attributions are sent as a batch, and sendAttributions is the
 * fallback when the batch reports NotSent.
 */
package ru.dalvoza.domain.registration

import io.reactivex.Completable
import io.reactivex.Single

interface DeviceRegistrationDataSource {

    /**
     * SendAttributionsCall treats an empty value as not yet registered and sends nothing.
     */
    val customerId: String

    /**
     * SendAttributionsCall reads this list and passes it whole to the batch send.
     */
    val pendingAttributions: ArrayList<Attribution>

    val isRegistered: Boolean

    val notificationsResult: Single<NotificationsResult>

    /**
     * True means bound, and BindUserNotificationsIfNeed then skips bindNotifications.
     */
    val notificationsBindingStatus: Single<Boolean>

    /**
     * RegisterCustomerDevice tracks the emitted id as the customer id.
     */
    fun createDeviceRegistration(): Single<String>

    fun observeDeviceRegistration(): Single<RegisteredCustomer>

    /**
     * The identifiers this device registers with, read when subscribed.
     */
    fun getDeviceRegistrationIdentifiers(): Single<DeviceRegistrationIdentifiers>

    fun updateAppsflyerId(appsflyerId: String?): Completable

    fun updatePushToken(pushToken: String?): Completable

    fun updatePlatformAppInstallationId(installationId: String?): Completable

    fun updatePlatformAnalyticsAppInstanceId(instanceId: String?): Completable

    fun updateAdvertisingId(advertisingId: String?): Completable

    fun setLimitAdTracking(advertisingId: String?, limitAdTracking: Boolean): Completable

    fun bindDevice(deviceId: String): Completable

    fun unbindDevice(deviceId: String?): Completable

    fun bindNotifications(): Completable

    fun unbindNotifications(): Completable

    fun sendAttributionsBatch(attributions: List<Attribution>): Single<AttributionsResult>

    fun sendAttributions(attributions: List<Attribution>)

    fun saveAttribution(attribution: Attribution)

    fun clearDeviceRegistration()
}
