/*
 * Describes the device identifiers sent when registering. Gson writes each field under the JSON
 * key in its SerializedName annotation, not under the Kotlin property name.
 */
package ru.dalvoza.data.registration

/**
 * The fields are private and have no getters, so Gson reads them by reflection. Only application
 * and the ad tracking flag are non-nullable.
 */
class DeviceRegistrationRequest(

    @field:com.google.gson.annotations.SerializedName("application")
    private val application: String,

    @field:com.google.gson.annotations.SerializedName("appsflyer_id")
    private val appsflyerId: String?,

    @field:com.google.gson.annotations.SerializedName("registration_id")
    private val platformPushToken: String?,

    @field:com.google.gson.annotations.SerializedName("app_instance_id")
    private val platformAppInstallationId: String?,

    @field:com.google.gson.annotations.SerializedName("ga_app_instance_id")
    private val platformAnalyticsAppInstanceId: String?,

    @field:com.google.gson.annotations.SerializedName("ads_id")
    private val platformAdvertisingId: String?,

    @field:com.google.gson.annotations.SerializedName("is_limit_ad_tracking_enabled")
    private val isLimitAdTrackingEnabled: Boolean

)
