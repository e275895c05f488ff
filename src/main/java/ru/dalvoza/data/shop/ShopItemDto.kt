package ru.dalvoza.data.shop

import com.google.gson.annotations.SerializedName

/**
 * An outlet in the api/outlets/ list.
 */
class ShopItemDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("ext_id")
    val extId: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("address")
    val address: String,
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double,
    @SerializedName("region")
    val regionId: String?,
    @SerializedName("working_time")
    val workingTime: String?,
    @SerializedName("state")
    val state: String?,
    @SerializedName("metro")
    val metro: List<Metro>?,
    @SerializedName("activities")
    val activities: List<ShopActivity>?,
)
