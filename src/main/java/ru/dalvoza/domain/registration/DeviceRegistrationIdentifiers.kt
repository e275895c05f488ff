/*
 * The identifier set a device registers with. Only androidId, the platform services type and the
 * ad-tracking flag are required.
 */
package ru.dalvoza.domain.registration

import ru.dalvoza.platform.PlatformServicesType

data class DeviceRegistrationIdentifiers(
    val appsflyerId: String?,
    val androidId: String,
    val platformServicesType: PlatformServicesType,
    val platformPushToken: String?,
    val platformAppInstallationId: String?,
    val platformAnalyticsAppInstanceId: String?,
    val platformAdvertisingId: String?,
    val isLimitAdTrackingEnabled: Boolean,
)
