package ru.dalvoza.data.promotion

import com.google.gson.annotations.SerializedName

/**
 * The promo code of a promotion and the products it applies to.
 */
class PromotionCodeDto(
    @SerializedName("code")
    val code: String,
    @SerializedName("products")
    val products: List<String>?,
)
