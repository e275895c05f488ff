package ru.dalvoza.data.registration

import com.google.gson.annotations.SerializedName

/**
 * Body of a new device registration (POST api/fcm-devices/); idempotenceKey keeps a retried request from creating
 * a second device.
 */
class RegistrationBody(
    @SerializedName("appsflyer_id")
    val appsFlyerId: String?,
    @SerializedName("idempotence_key")
    val idempotenceKey: String,
    @SerializedName("application")
    val os: String,
    @SerializedName("registration_id")
    val pushToken: String?,
    @SerializedName("ga_app_instance_id")
    val internalId: String?,
    @SerializedName("ads_id")
    val advertisingId: String?,
    @SerializedName("is_limit_ad_tracking_enabled")
    val limitAdTracking: Boolean,
)
