package ru.dalvoza.data.profile.subscriptions

import com.google.gson.annotations.SerializedName

/** One followed provider, product or category as the backend lists it. */
class SubscriptionResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("type")
    val type: String,
)

/** Follows one provider, product or category. */
class SubscriptionRequest(
    @SerializedName("type")
    val type: String,
    @SerializedName("id")
    val id: String,
)

/** The customer's notification consents. */
class NotificationsResponse(
    @SerializedName("marketing")
    val marketing: Boolean,
    @SerializedName("order_sms")
    val orderSms: Boolean,
)

/** A change of the consents; a null field stays as it is. */
class NotificationsRequest(
    @SerializedName("marketing")
    val marketing: Boolean? = null,
    @SerializedName("order_sms")
    val orderSms: Boolean? = null,
)
