package ru.dalvoza.data.registration

import com.google.gson.annotations.SerializedName

/**
 * Body of a device registration update (PATCH api/fcm-devices/{id}/).
 */
class RegistrationUpdatesBody(
    @SerializedName("appsflyer_id")
    val appsFlyerId: String?,
    @SerializedName("registration_id")
    val pushToken: String?,
    @SerializedName("ga_app_instance_id")
    val internalId: String?,
    @SerializedName("ads_id")
    val advertisingId: String?,
    @SerializedName("is_limit_ad_tracking_enabled")
    val limitAdTracking: Boolean,
)
