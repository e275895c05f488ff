/*
 * Declares a use case with an empty parameter class that yields a list of personal promotions.
 */
package ru.dalvoza.domain.promotion

import usecase.UseCase

class PromotionRefreshUseCase(
    val promotionDataSource: PromotionDataSource
) : UseCase<PromotionRefreshUseCase.PromotionRefreshParams, List<PersonalPromotion>>(0) {

    class PromotionRefreshParams()
}
