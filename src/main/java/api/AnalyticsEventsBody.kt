package api

import com.google.gson.annotations.SerializedName

/**
 * The request body of an analytics upload; with validateOnly the backend only checks the events.
 */
data class AnalyticsEventsBody(
    @SerializedName("events")
    val events: List<AnalyticsEventRequest>,
    @SerializedName("validate_only")
    val validateOnly: Boolean
)
