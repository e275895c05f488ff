/*
 * Retrofit endpoints for the shop list and for one outlet's full details.
 */
package ru.dalvoza.data.shop

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface ShopsApi {

    @GET("api/shops/")
    fun getShops(): Single<List<ShopItemDto>>

    /**
     * The answer is an Outlet, which ShopDetailsMapper maps.
     */
    @GET("api/outlets/{id}/")
    fun getShop(@Path("id") shopId: String): Single<Outlet>
}
