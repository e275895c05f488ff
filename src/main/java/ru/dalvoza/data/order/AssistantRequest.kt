package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName

/**
 * The name of the employee who helped with an order, as the order request sends it.
 */
class AssistantRequest(
    @SerializedName("last_name")
    val lastName: String,
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("middle_name")
    val middleName: String,
    @SerializedName("position")
    val position: String,
)
