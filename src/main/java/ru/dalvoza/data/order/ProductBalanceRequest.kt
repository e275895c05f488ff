package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName

/**
 * How many items of a product the order takes from the shop's stock.
 */
class ProductBalanceRequest(
    @SerializedName("product")
    val productId: String,
    @SerializedName("count")
    val quantity: Int,
)
