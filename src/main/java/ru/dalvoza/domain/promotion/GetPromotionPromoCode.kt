package ru.dalvoza.domain.promotion

import io.reactivex.Single

/**
 * The customer's promo code in a promotion. [repository] looks it up by the promotion's id and
 * fails with NotFoundException when the customer has none yet.
 */
class GetPromotionPromoCode(private val promotionDataSource: PromotionDataSource) {

    val repository = PromotionPromoCodes()

    inner class PromotionPromoCodes {
        fun getPromoCode(promotionId: String): Single<PromoCode> =
            promotionDataSource.getPromotionPromoCode(promotionId)
    }
}
