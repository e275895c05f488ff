package ru.dalvoza.data.shop

import com.google.gson.annotations.SerializedName

/**
 * A service an outlet offers (fitting, pickup, ...).
 */
class ShopActivity(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String?,
)
