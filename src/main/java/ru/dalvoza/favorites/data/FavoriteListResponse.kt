/*
 * Gson wire models for the favourite lists API: a list, pages of lists or products, and request
 * bodies carrying a new name or product ids.
 */
package ru.dalvoza.favorites.data

import com.google.gson.annotations.SerializedName
import ru.dalvoza.data.catalog.ProductResponse

/**
 * products holds product ids only, and the repository reads null as empty.
 */
class FavoriteListResponse(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("products") val products: List<String>?,
    @SerializedName("link") val link: String?,
)

/**
 * count goes into Page as given, and null results become an empty page.
 */
class FavoriteListsPageResponse(
    @SerializedName("count") val count: Int,
    @SerializedName("results") val results: List<FavoriteListResponse>?,
)

class FavoriteListProductsPageResponse(
    @SerializedName("count") val count: Int,
    @SerializedName("results") val results: List<ProductResponse>?,
)

class FavoriteListNameRequest(@SerializedName("name") val name: String)

class FavoriteListProductsRequest(@SerializedName("products") val products: List<String>)
