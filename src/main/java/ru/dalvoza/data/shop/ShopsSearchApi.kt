package ru.dalvoza.data.shop

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Searches shops, malls and metro stations by text.
 */
interface ShopsSearchApi {

    @GET("api/shops/suggest/")
    suspend fun getSuggestions(@Query("query") query: String): List<ShopSuggestionResponse>

    /**
     * The place of the suggestion with [uri] among those for [query].
     */
    @GET("api/shops/suggest/full/")
    suspend fun getSuggestionFullInfo(
        @Query("query") query: String,
        @Query("uri") uri: String,
    ): List<ShopSuggestionFullInfoResponse>
}
