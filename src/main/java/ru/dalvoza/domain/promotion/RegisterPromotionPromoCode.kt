package ru.dalvoza.domain.promotion

import io.reactivex.Single

/**
 * Registers the customer's promo code in a promotion.
 */
class RegisterPromotionPromoCode(val repository: PromotionDataSource) {

    class RegisterPromotionParams(val promotionId: String)

    operator fun invoke(params: RegisterPromotionParams): Single<PromoCode> =
        repository.registerPromoCode(params.promotionId)
}
