package db

import com.google.gson.annotations.SerializedName

/**
 * A product filter group from api/product-filters/ and the values it offers.
 */
class ProductFilterResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("values")
    val values: List<Value> = emptyList(),
) {
    class Value(
        @SerializedName("id")
        val id: String,
        @SerializedName("value")
        val value: String,
        @SerializedName("name")
        val name: String,
    )
}
