package ru.dalvoza.data.shop

import com.google.gson.annotations.SerializedName

/**
 * A metro station near a shop, pickup point or address as the API sends it; only the name is always present.
 */
class Metro(
    @SerializedName("name")
    val name: String,
    @SerializedName("line")
    val line: String? = null,
    @SerializedName("color")
    val color: String? = null,
    @SerializedName("distance")
    val distance: Double? = null,
)
