package ru.dalvoza.domain.promotion

import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.flow.StateFlow

/**
 * Personal promotions and the history of seen banners.
 */
interface PromotionDataSource {

    fun getPersonalPromotion(promotionId: String): Single<PersonalPromotion>

    /**
     * An empty id list gives an empty list without a request.
     */
    fun getProductsPromotions(productsIds: ArrayList<String>): Single<List<PersonalPromotion>>

    fun getPromotionsProduct(productId: String): Single<List<PersonalPromotion>>

    fun addToBannerHistory(bannerId: String)

    fun getBannerHistoryIds(): List<String>

    fun getBannerHistoryState(): StateFlow<List<String>>

    /**
     * Registers a promo code for the customer in the promotion and returns it.
     */
    fun registerPromoCode(promotionId: String): Single<PromoCode>

    /**
     * Emits each promo code registration from now on.
     */
    fun observeUpdates(): Observable<PromoCodeRegistered>
}
