package ru.dalvoza.data.promotion

import com.google.gson.annotations.SerializedName

/**
 * That the customer dealt with a banner place while it showed these banners; stored as JSON.
 */
data class BannerPlaceInteraction(
    @SerializedName("place")
    val placeName: String,
    @SerializedName("banners")
    val bannerIds: List<String>,
)
