package ru.dalvoza.data.promotion

import com.google.gson.annotations.SerializedName
import ru.dalvoza.domain.promotion.BannerPlaceLayout

/**
 * A banner place of a group as the banner places answer sends it.
 */
class BannerPlaceResponse(
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("items")
    val items: List<BannerResponse>?,
    @SerializedName("mobile_size")
    val mobileSize: BannerPlaceLayout?,
    @SerializedName("desktop_size")
    val desktopSize: BannerPlaceLayout?,
    @SerializedName("layout")
    val layout: BannerPlaceLayoutResponse?,
    @SerializedName("state")
    val state: String?,
)
