package ru.dalvoza.domain.promotion

import io.reactivex.Observable

/**
 * Emits each promo code registration, so a list of promo codes knows to reload. The parameter is
 * ignored.
 */
class GetPromoCodeDetailsUseCase(private val promotionDataSource: PromotionDataSource) {

    fun run(params: Any): Observable<PromoCodeRegistered> = promotionDataSource.observeUpdates()
}
