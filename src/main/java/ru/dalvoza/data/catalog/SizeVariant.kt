/*
 * Gson model of one properties_by_size entry, holding a size label, its properties and prices as
 * numbers rather than the strings used on ProductResponse. ProductMapper reads the size and
 * properties.
 */
package ru.dalvoza.data.catalog

class SizeVariant {

    @com.google.gson.annotations.SerializedName("properties")
    var properties: List<ProductValuesResponse>? = null
        private set

    @com.google.gson.annotations.SerializedName("price")
    var price: Double? = null
        private set

    @com.google.gson.annotations.SerializedName("old_price")
    var oldPrice: Double? = null
        private set

    @com.google.gson.annotations.SerializedName("online_price")
    var onlinePrice: Double? = null
        private set

    @com.google.gson.annotations.SerializedName("size")
    lateinit var size: String
        private set
}
