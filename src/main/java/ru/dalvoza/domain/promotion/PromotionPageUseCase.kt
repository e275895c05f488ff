/*
 * Declares a use case that yields a list of personal promotions for a page; the page size defaults
 * to 10.
 */
package ru.dalvoza.domain.promotion

import usecase.UseCase

class PromotionPageUseCase(
    val promotionDataSource: PromotionDataSource
) : UseCase<PromotionPageUseCase.PromotionPageParams, List<PersonalPromotion>>(0) {

    var pageSize: Int = 10

    class PromotionPageParams(
        page: Int
    )
}
