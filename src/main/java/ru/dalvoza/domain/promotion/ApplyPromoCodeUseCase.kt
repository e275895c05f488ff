/*
 * Declares a use case that takes a promo-code id as its parameter, produces no result value and is
 * built over a promotion data source.
 */
package ru.dalvoza.domain.promotion

import usecase.UseCase

class ApplyPromoCodeUseCase(
    val promotionDataSource: PromotionDataSource
) : UseCase<ApplyPromoCodeUseCase.ApplyPromoCodeParams, Unit>(0) {

    class ApplyPromoCodeParams(
        promoCodeId: String
    )
}
