/*
 * Gson body for createDevice, describing this device by its ids, push token and ad tracking flag.
 */
package ru.dalvoza.data.registration

import com.google.gson.annotations.SerializedName

/**
 * Fields are private and have no getters, so they are read only through Gson serialization; the
 * platform ids may be null.
 */
internal class DeviceRegistrationRequest internal constructor(
    @SerializedName("application")
    private val application: String,

    @SerializedName("device_id")
    private val deviceId: String,

    @SerializedName("appsflyer_id")
    private val appsflyerId: String?,

    @SerializedName("registration_id")
    private val platformPushToken: String?,

    @SerializedName("app_instance_id")
    private val platformAppInstallationId: String?,

    @SerializedName("ga_app_instance_id")
    private val platformAnalyticsAppInstanceId: String?,

    @SerializedName("ads_id")
    private val platformAdvertisingId: String?,

    @SerializedName("is_limit_ad_tracking_enabled")
    private val isLimitAdTrackingEnabled: Boolean
)
