package ru.dalvoza.domain.promotion

import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.flow.StateFlow
import ru.dalvoza.domain.Result2
import ru.dalvoza.domain.common.Page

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

    fun getPromoCodes(page: Int, pageSize: Int): Single<Page<PromoCode>>

    fun getPromotions(page: Int, pageSize: Int): Single<Page<Promotion>>

    fun getPromotion(promotionId: String): Single<Promotion>

    /**
     * The customer's promo code in the promotion; fails with NotFoundException when there is none.
     */
    fun getPromotionPromoCode(promotionId: String): Single<PromoCode>

    fun getPromoCode(promoCodeId: String): Single<PromoCode>

    fun hasBannerPlaceInteraction(bannerPlace: BannerPlace): Boolean

    fun addBannerPlaceInteraction(bannerPlace: BannerPlace)

    suspend fun getBannerPlacesForGroup(name: BannerGroupName): Result2<List<BannerPlace>>

    // Older names some callers still use.

    fun addToHistory(bannerId: String) = addToBannerHistory(bannerId)

    fun getHistory(): List<String> = getBannerHistoryIds()

    val state: StateFlow<List<String>>
        get() = getBannerHistoryState()

    suspend fun getBannerGroup(name: BannerGroupName): Result2<List<BannerPlace>> = getBannerPlacesForGroup(name)
}
