/*
 * Declares the Retrofit endpoints for address suggestions, each offered as an RxJava Single and as
 * a suspend function. All four hit the same suggest route. Adding check=true returns full
 * DeliveryAddress records, while the plain route returns AddressValue entries.
 */
package ru.dalvoza.data.addresses

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import ru.dalvoza.data.order.AddressValue
import ru.dalvoza.data.order.DeliveryAddress

interface AddressesApi {

    @GET("/api/address/suggest/?check=true")
    fun getCheckedAddressSuggestions(
        @Query("query") address: String
    ): Single<List<DeliveryAddress>>

    @GET("/api/address/suggest/")
    fun getAddressSuggestions(
        @Query("query") address: String
    ): Single<List<AddressValue>>

    @GET("/api/address/suggest/?check=true")
    suspend fun getCheckedAddressSuggestionsSuspend(
        @Query("query") address: String
    ): List<DeliveryAddress>

    @GET("/api/address/suggest/")
    suspend fun getAddressSuggestionsSuspend(
        @Query("query") address: String
    ): List<AddressValue>
}
