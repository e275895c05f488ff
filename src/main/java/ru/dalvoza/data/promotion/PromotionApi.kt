/*
 * Retrofit endpoints for banner places, promo codes and promotions. Banner places come from a
 * suspend function, and every other call returns an RxJava Single. Paged lists take page and
 * page_size and answer with a PageResponse of items and total. PromotionResponse and
 * PersonalPromotionResponse are both aliases of PromotionDto, so every promotion answer is parsed
 * the same way.
 */
package ru.dalvoza.data.promotion

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PromotionApi {

    /**
     * group picks which banner places come back; the answer is a bare list, not a page.
     */
    @GET("api/banner-places/")
    suspend fun getBannerPlaces(@Query("group") group: String): List<BannerPlaceResponse>

    /**
     * Paged: for example, page 2 with page_size 20 asks for the second block of 20 codes.
     */
    @GET("api/promo-codes/")
    fun getPromoCodes(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): Single<PageResponse<PromoCodeResponse>>

    @GET("api/promotions/")
    fun getPromotions(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): Single<PageResponse<PromotionResponse>>

    @GET("api/promotions/{id}/")
    fun getPromotion(@Path("id") promotionId: String): Single<PromotionResponse>

    /**
     * Same id as getPromotion, but at the personal path.
     */
    @GET("api/promotions/{id}/personal/")
    fun getPersonalPromotion(@Path("id") promotionId: String): Single<PersonalPromotionResponse>

    /**
     * The customer's promo codes in the promotion; at most one is expected.
     */
    @GET("api/promotions/{id}/promo-codes/")
    fun getPromotionPromoCode(@Path("id") promotionId: String): Single<PageResponse<PromoCodeResponse>>

    /**
     * POST with no body; only the promotion id in the path is sent.
     */
    @POST("api/promotions/{id}/register-promo-code/")
    fun registerPromoCode(@Path("id") promotionId: String): Single<PromoCodeResponse>

    @GET("api/promo-codes/{id}/")
    fun getPromoCode(@Path("id") promoCodeId: String): Single<PromoCodeResponse>

    /**
     * [productIds] is a comma-separated list.
     */
    @GET("api/promotions/products/")
    fun getProductsPromotions(@Query("products") productIds: String): Single<List<PersonalPromotionResponse>>

    /**
     * Takes a single product id in the path, whereas getProductsPromotions takes several ids as
     * one query.
     */
    @GET("api/products/{id}/promotions/")
    fun getPromotionsProduct(@Path("id") productId: String): Single<List<PersonalPromotionResponse>>
}
