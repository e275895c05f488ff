package db

import com.google.gson.annotations.SerializedName

/**
 * A product filter group from api/product-filters/ and the values it offers. With every parameter defaulted, Gson
 * builds it through the no-argument constructor, so a group sent without values has an empty list.
 */
class ProductFilterResponse(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String = "",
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
