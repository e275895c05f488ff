/*
 * Gson model of one text search suggestion; its uri is what getSuggestionFullInfo takes.
 */
package ru.dalvoza.data.shop

import com.google.gson.annotations.SerializedName

class ShopSuggestionResponse(
    @SerializedName("title")
    val title: Text,
    @SerializedName("address")
    val address: Text?,
    @SerializedName("types")
    val types: List<String>,
    @SerializedName("uri")
    val uri: String,
) {

    /**
     * Title and address come as objects that hold the text.
     */
    class Text(
        @SerializedName("text")
        val text: String,
    )
}
