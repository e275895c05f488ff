package ru.dalvoza.data.promotion

import com.google.gson.annotations.SerializedName

/**
 * How a banner place lays out its banners: the grid digits, a header, a button, a counter and the column count.
 */
class BannerPlaceLayoutResponse(
    @SerializedName("digits")
    val digits: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("header")
    val header: Header?,
    @SerializedName("button")
    val button: Button?,
    @SerializedName("counter")
    val counter: Counter?,
    @SerializedName("columns")
    val columns: Int?,
) {

    class Header(
        @SerializedName("title")
        val title: String?,
        @SerializedName("subtitle")
        val subtitle: String?,
    )

    class Button(
        @SerializedName("type")
        val type: String?,
        @SerializedName("value")
        val value: String?,
        @SerializedName("text")
        val text: String?,
    )

    class Counter(
        @SerializedName("text")
        val text: String?,
        @SerializedName("default_text")
        val defaultText: String?,
        @SerializedName("amount")
        val amount: String?,
    )
}
