/*
 * Declares the Retrofit endpoints for bank suggestions, GeoIP location, reverse geocoding and raw
 * file download, each returning an RxJava Single that emits once. The three calls with fixed paths
 * use relative paths, which resolve against the client's base URL.
 */
package ru.dalvoza.data.common

import geocoding.ShopSuggestionFullResponse
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url

interface CommonApi {

    @GET("api/bank/suggest/")
    fun suggestBankAccounts(
        @Query("query") query: String,
    ): Single<List<BankAccountDetails>>

    @GET
    @Headers(
        "X-BaseUrlInterceptor-Skip: true",
        "X-HeadersInterceptor-Skip: true",
    )
    fun downloadFile(
        @Url fileUrl: String,
    ): Single<ResponseBody>

    @GET("api/address/geoip/")
    fun getGeoIpLocation(): Single<LocationWrapperResponse>

    @GET("api/address/geocode/")
    fun geocodeAddress(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
    ): Single<List<ShopSuggestionFullResponse>>
}
