package api

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * One analytics event as the backend receives it.
 */
data class AnalyticsEventRequest(
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("event_category")
    val eventCategory: String,
    @SerializedName("event_time")
    val eventTime: String,
    @SerializedName("event_params")
    val eventParams: JsonObject
)
