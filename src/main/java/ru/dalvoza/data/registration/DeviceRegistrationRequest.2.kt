package ru.dalvoza.data.registration

/**
 * Only application and isLimitAdTrackingEnabled are non-null. Tags differ from property names, for
 * example platformPushToken is tagged "registration_id".
 */
class DeviceRegistrationRequest(

    @field:I7.b_2("application")
    private val application: String,

    @field:I7.b_2("appsflyer_id")
    private val appsflyerId: String?,

    @field:I7.b_2("registration_id")
    private val platformPushToken: String?,

    @field:I7.b_2("app_instance_id")
    private val platformAppInstallationId: String?,

    @field:I7.b_2("ga_app_instance_id")
    private val platformAnalyticsAppInstanceId: String?,

    @field:I7.b_2("ads_id")
    private val platformAdvertisingId: String?,

    @field:I7.b_2("is_limit_ad_tracking_enabled")
    private val isLimitAdTrackingEnabled: Boolean

)
