/*
 * Contract for shop data: Rx Single methods for the shop list and single-shop lookups, suspend
 * methods returning Result2 for nearby shops, details, suggestions and search, and a clear call.
 */
package ru.dalvoza.domain.shop

import io.reactivex.Single
import ru.dalvoza.domain.Result2

interface ShopsDataSource {
    fun getShops(): Single<List<Shop>>
    fun getShopById(shopId: String) : Single<Shop>
    fun observeShop(shopId: String) : Single<Shop>

    suspend fun getNearbyShops() : Result2<List<Shop>>

    suspend fun getShopDetails(shopId: String) : Result2<Shop>
    suspend fun searchSuggestions(query: String) : Result2<List<ShopSuggestion>>

    suspend fun findShop(query: String, shopUid: String) : Result2<ShopSearchResult>

    fun clear()

    // Older names some callers still use: these throw the error instead of returning it.

    suspend fun getSuggestions(query: String): List<ShopSuggestion> =
        searchSuggestions(query).fold({ throw it }, { it })

    /**
     * Searches with the suggestion's name as the query and its uri as the shop uid.
     */
    suspend fun getShop(suggestion: ShopSuggestion): ShopSearchResult =
        findShop(suggestion.name, suggestion.uri).fold({ throw it }, { it })
}
