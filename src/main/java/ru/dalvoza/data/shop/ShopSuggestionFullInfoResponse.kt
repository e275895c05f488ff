/*
 * Gson model of a full suggestion answer; address and point arrive as nested objects.
 */
package ru.dalvoza.data.shop

import com.google.gson.annotations.SerializedName

/**
 * A found place: its title, address details and point ("longitude latitude").
 */
class ShopSuggestionFullInfoResponse(
    @SerializedName("title")
    val title: String,
    @SerializedName("address")
    val address: Address,
    @SerializedName("point")
    val point: Point,
) {

    class Address(
        @SerializedName("details")
        val details: Details,
    )

    class Details(
        @SerializedName("name")
        val name: String,
    )

    /**
     * coordinates can be null, and when present it is one string that callers have to split.
     */
    class Point(
        @SerializedName("coordinates")
        val coordinates: String?,
    )
}
