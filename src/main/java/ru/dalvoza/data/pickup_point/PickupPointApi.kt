/*
 * Declares the Retrofit endpoints for pickup points: a suspend list of short entries, one full
 * point fetched by id, and a delivery calculation that posts a cart and returns a DeliveryOption.
 */
package ru.dalvoza.data.pickup_point

import delivery2.DeliveryOption
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import ru.dalvoza.data.cart.PickupCartRequest

interface PickupPointApi {
    @GET("api/pickup-points/")
    suspend fun getPickupPoints(): List<ShortPickupPointResponse>

    @GET("api/pickup-points/{id}/")
    suspend fun getPickupPoint(@Path("id") id: String): PickupPointResponse

    @POST("/api/cart/delivery/")
    suspend fun calculateDelivery(@Body cart: PickupCartRequest): DeliveryOption
}
